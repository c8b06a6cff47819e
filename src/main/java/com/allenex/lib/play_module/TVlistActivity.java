/*
 * Lets the user pick a casting device found by the Lelink SDK and hands the choice back to the
 * activity that started this screen. initView registers browserListener, and initData reads the
 * caller's tvip and tvName extras. It then looks up the already-connected device by IP, wires the
 * list to a BrowseAdapter and starts browsing. Browse callbacks post view changes to the UI
 * thread: result code 1 fills the list, 2 hides the searching text, and 3 shows the no-result
 * text. Tapping a device stops browsing and finishes, returning the device only if its IP differs
 * from tvip.
 */
package com.allenex.lib.play_module;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.adapter.BrowseAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class TVlistActivity extends BaseMvpActivity {

    private BaseTextView btv_noSearch_TVlistActivity;
    private BaseTextView btv_searching_TVlistActivity;
    private BaseImageView biv_refresh_TVlistActivity;


    private RecyclerView mBrowseRecyclerView;
    /**
     * Replaced in initData by the SDK's connect infos; it is only read there to find the connected
     * device.
     */
    private List<LelinkServiceInfo> lists = new ArrayList<>();
    private BrowseAdapter mBrowseAdapter;
    /**
     * Device whose IP equals the tvip extra; it is re-applied as the adapter's selection before
     * every browse result and stays null when nothing matches.
     */
    private LelinkServiceInfo lelinkServiceInfo;
    private String tvName = "";
    /**
     * IP of the device the caller already uses; tapping a device with this IP closes the screen
     * without returning a result.
     */
    private String tvip = "";

    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.tv_list;
    }

    @Override
    public void initView() {
        setToolBarTitle("选择投屏设备");
        getSupportActionBar().setElevation(0f);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        // Receives the results of every startBrowse call made in initData and by the refresh
        // button.
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
    }

    @Override
    public void initData() {
        // Both extras are null when the caller did not put them, and a null tvip then never equals
        // a device IP in the loop below.
        tvip = getIntent().getStringExtra("tvip");
        tvName = getIntent().getStringExtra("tvName");
        lists = LelinkSourceSDK.getInstance().getConnectInfos();
        if (lists != null) {
            if (lists.size() > 0) {
                // Every entry is checked, so if two connected devices share tvip the last one
                // wins.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getIp().equals(tvip)) {
                        lelinkServiceInfo = lists.get(i);
                    }
                }
            }
        }

        biv_refresh_TVlistActivity = (BaseImageView) findViewById(R.id.biv_refresh_TVlistActivity);
        btv_noSearch_TVlistActivity = (BaseTextView) findViewById(R.id.btv_noSearch_TVlistActivity);
        btv_searching_TVlistActivity = (BaseTextView) findViewById(R.id.btv_searching_TVlistActivity);

        mBrowseRecyclerView = (RecyclerView) findViewById(R.id.rv_list_TVlistActivity);

        mBrowseAdapter = new BrowseAdapter(getApplicationContext());
        mBrowseRecyclerView.setAdapter(mBrowseAdapter);

        mBrowseAdapter.setOnItemClickListener(new BrowseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, LelinkServiceInfo info) {
                // Highlights the tapped device and adds it to the adapter's list if it is missing.
                mBrowseAdapter.setSelectServiceInfo(info);
                // Stops browsing so no further onBrowse callbacks reach the adapter after the
                // screen closes.
                LelinkSourceSDK.getInstance().stopBrowse();

                if (TextUtils.equals(tvip, info.getIp())) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bean", info);
                    // -1 is Activity.RESULT_OK; the device is sent back as the "bean" extra.
                    setResult(-1, intent);
                    finish();
                }
            }
        });

        LelinkSourceSDK.getInstance().startBrowse();
        ButtonUtils.setClickListener(biv_refresh_TVlistActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting the search also undoes a timeout, which hid the list and showed the
                // no-result text.
                LelinkSourceSDK.getInstance().startBrowse();
                btv_searching_TVlistActivity.setVisibility(View.VISIBLE);
                mBrowseRecyclerView.setVisibility(View.VISIBLE);
                btv_noSearch_TVlistActivity.setVisibility(View.GONE);

            }
        });
    }

    private IBrowseListener browserListener = new IBrowseListener() {

        @Override
        public void onBrowse(int i, List<LelinkServiceInfo> list) {
            // The result codes are read from the log text: -1 means authorization failed, 2 means
            // search stopped, 3 means search timed out, and 1 carries a device list.
            if (i == -1) {
                Log.i("投屏*******", "授权失败");
            } else if (i == 2) {
                Log.i("投屏*******", "搜索停止");
                // Each branch starts a thread that only posts back to the main thread, so the
                // views change there whatever thread calls onBrowse.
                final Thread thread = new Thread() {
                    @Override
                    public void run() {
                        TVlistActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                btv_searching_TVlistActivity.setVisibility(View.GONE);

                            }
                        });
                    }
                };
                thread.start();
            } else if (i == 3) {
                Log.i("投屏*******", "搜索超时");
                final Thread thread = new Thread() {
                    @Override
                    public void run() {
                        TVlistActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btv_searching_TVlistActivity.setVisibility(View.GONE);

                                mBrowseRecyclerView.setVisibility(View.GONE);
                                btv_noSearch_TVlistActivity.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                };
                thread.start();
            }
            // This is a separate if rather than else-if, but i can match only one branch.
            if (i == 1) {
                // The list reference is copied into a final local so the inner Runnable can read
                // it.
                final List<LelinkServiceInfo> reList = list;
                final Thread thread = new Thread() {
                    @Override
                    public void run() {
                        TVlistActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setServiceInfo itself does not redraw, so the preselection shows
                                // only through the notifyDataSetChanged in updateDatas.
                                if (lelinkServiceInfo != null) {
                                    mBrowseAdapter.setServiceInfo(lelinkServiceInfo);
                                }
                                mBrowseAdapter.updateDatas(reList);
                            }
                        });
                    }
                };
                thread.start();
            }
        }

    };


}
