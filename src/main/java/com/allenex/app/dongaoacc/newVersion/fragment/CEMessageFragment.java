/*
 * Shows news items grouped by category, with one radio button per category above a paged
 * RecyclerView. Data arrives from the presenter's getData(page) through getDataSuccess. Page 1
 * replaces itemBeans, rebuilds the category buttons and, when writing to storage is allowed, saves
 * the whole response as JSON to a cache file. Later pages append each category's items to the
 * matching existing category. When the network is down at start, refreshData reads the cache file
 * instead, or requests data if the file is absent. messagePosition is the selected category index,
 * shared by the buttons, the adapter updates and item clicks.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEMessageInfoActivity;
import com.allenex.app.dongaoacc.newVersion.adapter.CEMessageAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.CEHomeNewBean;
import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.app.dongaoacc.newVersion.utils.DensityUtilHelps;
import com.allenex.app.dongaoacc.newVersion.utils.FileUtils;
import com.allenex.app.dongaoacc.utils.ToastUtil;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CEMessageFragment extends BaseMvpFragment<CEMessageFragmentPresenter, CEMessageFragmentContract.MessageFragmentView> implements CEMessageFragmentContract.MessageFragmentView, CEMessageAdapter.OnItemClickListener {
    private RecyclerView ce_rcv_CEMessageFragment;
    private RadioGroup ce_rg_message_CEMessageFragment;
    private CEMessageAdapter ceMessageAdapter;
    /**
     * Index into itemBeans of the category on screen; it also matches the id of the checked radio
     * button, since button ids are the category indices 0, 1, 2 and so on.
     */
    private int messagePosition = 0;
    /**
     * Last requested page, starting at 1; getDataSuccess branches on it to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Categories from the latest page-1 response or from the cache file; those paths replace the
     * reference, while later pages add into the item lists inside it.
     */
    private List<CEHomeNewBean.ItemBean> itemBeans = new ArrayList<>();
    /**
     * Folder and file name of the JSON cache written by dateInfile and read by getdateInfile.
     */
    private String filePath = "/storage/emulated/0/Android/data/com.allenex.app.dongaoacc/download/";
    private String zxfileName = "messageList.txt";
    /**
     * Initial list given to the adapter; it stays empty, and content arrives through updateList.
     */
    private List<CEHomeNewBean.ItemBean.NewsItemBean> newsItemBeans = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Assigned only inside refreshData, when offline on API 23+ and a true flag is passed;
     * initData passes this field, which starts false.
     */
    private boolean authority;
    @Override
    protected CEMessageFragmentPresenter initPresenter() {
        return new CEMessageFragmentPresenter(OkHttpUtils.getRetrofit().create(CEHomeApiService.class));
    }

    public static CEMessageFragment newInstance() {
        CEMessageFragment Fragment = new CEMessageFragment();
        return Fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_message_fragment;
    }

    @Override
    public void initView() {
        ce_rcv_CEMessageFragment = mView.findViewById(R.id.ce_rcv_CEMessageFragment);
        ce_rg_message_CEMessageFragment = mView.findViewById(R.id.ce_rg_message_CEMessageFragment);
        smartRefreshLayout = mView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so only load-more at the bottom triggers further requests.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
                // When offline, a network-error toast is shown and the load-more ends as failed;
                // page is left unchanged, so the next attempt asks for the same page.
                if (!networkAvailable){
                    ToastUtil.toast(getContext(),"网络异常");
                    smartRefreshLayout.finishLoadMore(3000);
                    smartRefreshLayout.finishLoadMore(false);
                }else {
                    // The increment comes before the request, so the first load-more after page 1
                    // asks for page 2 and getDataSuccess takes the append branch.
                    page+=1;
                    mPresenter.getData(page+"");
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        ce_rcv_CEMessageFragment.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ce_app_home_divider));
        ce_rcv_CEMessageFragment.addItemDecoration(dividerItemDecoration);
        // The adapter starts with the empty list and an empty type string; updateList later swaps
        // in a category's items and its type.
        ceMessageAdapter = new CEMessageAdapter(getContext(), newsItemBeans,"");
        ce_rcv_CEMessageFragment.setAdapter(ceMessageAdapter);
        // Taps on rows come back to onItemClick with the row position.
        ceMessageAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void initData() {
        refreshData(authority);
    }

    /**
     * When online, requests the current page. When offline, reads the cache file: on API 23+ only
     * if authority is true, which is then remembered in the field, and below API 23 always. With
     * authority false on API 23+, nothing is loaded.
     */
    public void refreshData(boolean authority){
        boolean Available = NetworkUtil.isNetworkAvailable(getContext());
        if (!Available) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (authority){
                    this.authority = authority;
                    getdateInfile();
                }
            }else {
                getdateInfile();
            }
        }else {
            mPresenter.getData(page+"");
        }
    }

    @Override
    public void getDataSuccess(CEHomeNewBean homeNewBean) {
        // First page with at least one category: replace the data, rebuild the buttons, show the
        // selected category and cache the response.
        if (page ==1&&homeNewBean.getItem().size()!=0){
            itemBeans.clear();
            itemBeans = homeNewBean.getItem();
            // Clamps the selection when the new response has fewer categories; for example,
            // selected index 3 with only 2 categories resets to 0.
            if (messagePosition >= itemBeans.size()) {
                messagePosition = 0;
            }
            // The buttons are rebuilt after itemBeans is replaced, because their click handlers
            // index into itemBeans by button id.
            messagelable();
            ceMessageAdapter.updateList(itemBeans.get(messagePosition).getNewsItem(),itemBeans.get(messagePosition).getNewType());
            smartRefreshLayout.finishLoadMore();
            // Only page 1 is cached. On API 23+ the write-storage permission must already be
            // granted; no permission request is made here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.checkPermission(getContext(),PERMISSION_WRITE)){
                    dateInfile(homeNewBean);
                }
            }else {
                dateInfile(homeNewBean);
            }
        }else if (page>1&&homeNewBean.getItem().size()!=0){
            // Appends by category name: each category in the new page adds its items to every
            // existing category with an equal newType. New categories not in itemBeans are
            // dropped, and no buttons are added for them.
            for (int i = 0; i < homeNewBean.getItem().size(); i++) {
                for (int j = 0; j < itemBeans.size(); j++) {
                    if (homeNewBean.getItem().get(i).getNewType().equals(itemBeans.get(j).getNewType())){
                        itemBeans.get(j).getNewsItem().addAll(homeNewBean.getItem().get(i).getNewsItem());
                    }
                }
            }
            // Re-sends the selected category's now longer list so the adapter shows the appended
            // rows.
            ceMessageAdapter.updateList(itemBeans.get(messagePosition).getNewsItem(),itemBeans.get(messagePosition).getNewType());
            smartRefreshLayout.finishLoadMore();
        }else if (page>1&&homeNewBean.getItem().size()==0){
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Serializes the whole page-1 response with Gson and stores it at the cache path. writeFile
     * gets false as its third argument for an existing file, and true after createFile has
     * produced the file.
     */
    private void dateInfile(CEHomeNewBean homeNewBean) {
        Gson gson = new Gson();
        String jsonXX = gson.toJson(homeNewBean);
        if (FileUtils.isFileExist(filePath+zxfileName)){
            FileUtils.writeFile(jsonXX,filePath+zxfileName,false);
        }else {
            FileUtils.createFile(filePath,zxfileName);
            if (FileUtils.isFileExist(filePath+zxfileName)){
                FileUtils.writeFile(jsonXX,filePath+zxfileName,true);
            }
        }
    }

    /**
     * Restores categories from the cached JSON and shows the selected one, like the page-1 branch
     * of getDataSuccess but without touching page or the load-more state. A missing file leads to
     * a request for the current page instead. An IOException while reading is only printed, and
     * the view stays as it was.
     */
    private void getdateInfile(){
        if (FileUtils.isFileExist(filePath+zxfileName)){
            String conent = null;
            try {
                conent = FileUtils.readExternal(filePath+zxfileName);
                Gson gson = new Gson();
                CEHomeNewBean homeNewBeans = gson.fromJson(conent, CEHomeNewBean.class);
                itemBeans.clear();
                itemBeans = homeNewBeans.getItem();
                if (messagePosition >= itemBeans.size()) {
                    messagePosition = 0;
                }
                messagelable();
                // Guards against a call made before initView has created the adapter.
                if (ceMessageAdapter!=null){
                    ceMessageAdapter.updateList(itemBeans.get(messagePosition).getNewsItem(),itemBeans.get(messagePosition).getNewType());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            mPresenter.getData(page+"");
        }
    }

    /**
     * Rebuilds the radio group with one button per category in itemBeans order. Button i gets id
     * i, so categories A, B, C get ids 0, 1, 2, and the id equal to messagePosition starts
     * checked.
     */
    private void messagelable() {
        if (ce_rg_message_CEMessageFragment!=null){
            ce_rg_message_CEMessageFragment.removeAllViews();
            int start = 0;
            List<String> maters = new ArrayList<>();
            for (int i = 0; i < itemBeans.size(); i++) {
                maters.add(itemBeans.get(i).getNewType());
            }
            for (int i = 0; i < maters.size(); i++) {
                RadioButton mRaidBtn = new RadioButton(getContext());
                setMessageRaidBtnAttribute(mRaidBtn, maters.get(i), start);
                ce_rg_message_CEMessageFragment.addView(mRaidBtn);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRaidBtn
                        .getLayoutParams();
                // The cast works because setMessageRaidBtnAttribute already set
                // LinearLayout.LayoutParams; this adds a 20dp right margin between buttons.
                params.setMargins(0, 0, DensityUtilHelps.dp2px(getContext(), 20), 0);
                mRaidBtn.setLayoutParams(params);
                start++;
            }
        }
    }

    /**
     * Styles a category button as a text-only tab: transparent button drawable, selector
     * background and colour state list, with the category index as its view id.
     */
    private void setMessageRaidBtnAttribute(RadioButton mRaidBtn, String title,
                                            int id) {
        if (mRaidBtn == null) {
            return;
        }
        mRaidBtn.setBackgroundResource(R.drawable.ce_radio_group_selector);
        mRaidBtn.setTextColor(getResources().getColorStateList(R.drawable.ce_color_radiobutton));
        mRaidBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRaidBtn.setTextSize(14);
        mRaidBtn.setId(id);
        mRaidBtn.setText(title);
        mRaidBtn.setPadding(24, 10, 24, 10);
        mRaidBtn.setGravity(Gravity.CENTER);
        // Only the button matching the current selection is pre-checked, so the highlight survives
        // a rebuild.
        if (id == messagePosition) {
            mRaidBtn.setChecked(true);
        }
        mRaidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects category id and pushes its items to the adapter; page is not reset, so
                // further loads still append to every category.
                messagePosition = id;
                ceMessageAdapter.updateList(itemBeans.get(messagePosition).getNewsItem(),itemBeans.get(messagePosition).getNewType());
            }
        });
        // Fixed 30dp height, with the width wrapping the title.
        mRaidBtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtilHelps.dp2px(
                getContext(),30)));
    }

    /**
     * When online, posts noRefresh on the shared event bus and opens the detail screen for the row
     * in the selected category, passing its newId, the category name as title and its url. When
     * offline, only a toast is shown.
     */
    @Override
    public void onItemClick(int position) {
        boolean available = NetworkUtil.isNetworkAvailable(getContext());
        if (!available) {
            ToastUtil.toast(getContext(),"网络异常");
        }else {
            BaseEventBus.sub.onNext("noRefresh");
            Intent intent = new Intent(getActivity(), CEMessageInfoActivity.class);
            intent.putExtra("newId",itemBeans.get(messagePosition).getNewsItem().get(position).getNewId());
            intent.putExtra("title",itemBeans.get(messagePosition).getNewType());
            intent.putExtra("url",itemBeans.get(messagePosition).getNewsItem().get(position).getUrl());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the radio selection on destroy; messagePosition keeps its value.
        ce_rg_message_CEMessageFragment.clearCheck();
    }
}
