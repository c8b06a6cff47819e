/*
 * Lists live channels page by page. load fetches ten items for the stored user: page 1 replaces
 * the list and later pages are appended. page moves only after a successful response, so a failed
 * load-more asks for the same page again. Each item records the page it came from. Adapter
 * callbacks fetch a lecture URL or open a questionnaire. onCheckRight asks the server for access,
 * then opens the live activity by class name or shows a prompt dialog.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeLiveListActivityMainBinding;
import com.allenex.app.dongaoacc.newVersion.adapter.CELiveListAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.CELiveListBean;
import com.allenex.app.dongaoacc.newVersion.fragment.CELectureNotesFragment;
import com.allenex.app.dongaoacc.newVersion.fragment.CELivePromptFragment;
import com.allenex.app.dongaoacc.newVersion.http.CEImproveApiService;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.widget.CenterDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播列表：分页加载，点直播先校验听课权限再进入直播间，可查看讲义
 */
public class CELiveListActivity extends BaseActivity implements CELiveListAdapter.OnPriceClickListener {

    /**
     * Page size sent to getChannelList: ten items per request.
     */
    private static final String PAGE_SIZE = "10";

    private CeLiveListActivityMainBinding binding;
    private CELiveListAdapter adapter;
    /**
     * The adapter is given this same list, and the positions in adapter callbacks index into it.
     */
    private final List<CELiveListBean> lives = new ArrayList<>();
    private final CEImproveApiService apiService = OkHttpUtils.getRetrofit().create(CEImproveApiService.class);
    /**
     * The last page that loaded successfully; load-more requests page + 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ce_live_list_activity_main;
    }

    @Override
    protected View getLayoutView(int layoutId) {
        binding = CeLiveListActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle("直播");
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        adapter = new CELiveListAdapter(this, R.layout.ce_live_list_activity_item, lives, this);
        // A lecture click fetches the URL for that item's channel and shows it in a dialog whose
        // button opens the URL with ACTION_VIEW. Errors go to SimpleToastThrowable with a null
        // view.
        adapter.setOnLectureClickLitener(position -> addSubscribe(apiService.getLecture(userId(), lives.get(position).getChannelId())
                .compose(RxUtils.simpleTransformer())
                .subscribe(url -> {
                    CELectureNotesFragment notes = CELectureNotesFragment.getInstance(url);
                    notes.setOnClickIKnowListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                    showDialog(notes);
                }, new RxUtils.SimpleToastThrowable(null))));
        // The questionnaire id is passed under the extra key "url", with a fixed title.
        adapter.setOnQuestionClickLitener((position, whichPage) -> startActivity(new Intent(this, CEQuestionnaireActivity.class)
                .putExtra("url", lives.get(position).getQuestionnaireId())
                .putExtra("title", "直播评价")));
        binding.listView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> load(1));
        // For example, after pages 1 and 2 have loaded, load-more requests page 3.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> load(page + 1));
    }

    @Override
    public void initData() {
        load(1);
    }

    private static String userId() {
        return SharedPrefHelper.getInstance().getUserId();
    }

    private void load(int which) {
        addSubscribe(apiService.getChannelList(userId(), String.valueOf(which), PAGE_SIZE)
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    // Both indicators are stopped whichever gesture started the load.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    binding.ceAppLlError.setVisibility(View.GONE);
                    // Page 1 (the first load or a pull-to-refresh) replaces the list; any other
                    // page appends to it.
                    if (which == 1) {
                        lives.clear();
                    }
                    // A null channel list adds nothing but still counts as loaded, so load(3) with
                    // a null list sets page to 3.
                    if (bean.getChannelList() != null) {
                        for (CELiveListBean live : bean.getChannelList()) {
                            live.setPage(which);
                            lives.add(live);
                        }
                    }
                    page = which;
                    adapter.updateList(lives);
                    // The empty view depends on the whole list, so an empty page 2 after a full
                    // page 1 keeps it hidden.
                    binding.ceAppLlEmpty.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // The error view appears only when nothing is shown; a failed load-more keeps
                    // the existing items, and page stays unchanged.
                    binding.ceAppLlError.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
                }));
    }

    @Override
    public void onCheckRight(String userID, String isFree, String startTime, String channelID, int whichPage) {
        // The live activity is started by its class name. Any error from the check shows
        // CELivePromptFragment instead.
        addSubscribe(apiService.getCheckRight(userID, isFree, startTime, channelID)
                .compose(RxUtils.simpleTransformer())
                .subscribe(right -> startActivity(new Intent().setClassName(this, "com.allenex.lib.live_module.LiveActivity")
                                .putExtra("startTime", millis(startTime))
                                .putExtra("channelId", channelID)
                                .putExtra("isFree", isFree)),
                        throwable -> showDialog(CELivePromptFragment.getInstance())));
    }

    /**
     * Parses the start time in the device's default time zone to epoch milliseconds; text that
     * cannot be parsed gives 0.
     */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private void showDialog(androidx.fragment.app.Fragment fragment) {
        // Each call wraps the fragment in a new CenterDialog shown under the tag "CenterDialog".
        CenterDialog dialog = new CenterDialog();
        dialog.setFragment(fragment);
        dialog.show(getSupportFragmentManager(), "CenterDialog");
    }
}
