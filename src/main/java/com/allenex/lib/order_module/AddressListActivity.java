/*
 * Hosts AddressListFragment, which reports the loaded addresses back through process(), and
 * decides what to hand back to the caller when the user leaves. The add button opens
 * AddAddressActivity in add mode. Leaving by the toolbar or the hardware back key goes through
 * back(), which reads "flag" from BaseSp: for "2" it returns the first address, for "3" the
 * address whose id matches the stored "consigneeId", and otherwise the launching intent as it was,
 * each with result code 10. The address fields travel as extras on the activity's own intent, so a
 * caller must read these extra names.
 */
package com.allenex.lib.order_module;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.bean.AddressListBean;
import com.allenex.lib.order_module.fragment.AddressListFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressListFragment.FragmentListterner {
    private FrameLayout order_fragment_AddressListActivity;
    private BaseTextView order_tv_add_AddressListActivity;
    /**
     * Latest list reported by the fragment; it stays null until process() receives a non-null
     * list, and back() treats null like an empty list.
     */
    List<AddressListBean.ConsigneeListBean>consigneeListBeanList;
    @Override
    public void process(List<AddressListBean.ConsigneeListBean>consigneeListBeanList) {
        // A null report is ignored, so the previous list survives and back() can still return an
        // address from it.
        if(consigneeListBeanList!=null){
            this.consigneeListBeanList=consigneeListBeanList;
        }
    }



    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.order_activity_addresslistactivity;
    }

    @Override
    public void initView() {
        setToolBarTitle("地址管理");
        getToolbar().setBackgroundColor(getResources().getColor(R.color.c55A));
        getSupportActionBar().setElevation(0);
        getToolbar().setNavigationIcon(R.drawable.order_base_selector_back2);
        getToolbarTitle().setTextColor(Color.WHITE);

        order_fragment_AddressListActivity=(FrameLayout)findViewById(R.id.order_fragment_AddressListActivity);
        order_tv_add_AddressListActivity=(BaseTextView)findViewById(R.id.order_tv_add_AddressListActivity);
        // Places the list fragment into the container; the fragment reports back through
        // process(), since this activity implements its listener.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.order_fragment_AddressListActivity,AddressListFragment.getInstance())
                .commit();
        order_tv_add_AddressListActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(AddressListActivity.this,AddAddressActivity.class);
                // The "type" extra carries "add", the value AddAddressActivity receives when
                // opened from this button.
                intent.putExtra("type","add");
                startActivity(intent);
            }
        });
    }
    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.c55A)
                .init();
    }

    @Override
    public void userLoginOtherPlace(String message) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the navigation arrow, ends in back() and is reported as
        // handled.
        back();
        return true;
    }

    private  void back(){

        // Flag "2": with no addresses the screen just closes without setting a result; otherwise
        // the first entry in the list is returned.
        if("2".equals(BaseSp.getInstance().getValueForKey("flag"))){
            if(consigneeListBeanList==null||consigneeListBeanList.isEmpty()){
                finish();
                return;
            }
            // The extras are added to the intent that started this activity, and that same intent
            // is sent back, so the caller reads consigneeId, consigneeName, province, city, area,
            // address and phone from it.
            Intent intent =getIntent();
            intent.putExtra("consigneeId",consigneeListBeanList.get(0).getConsigneeId());
            intent.putExtra("consigneeName",consigneeListBeanList.get(0).getConsigneeName());
            intent.putExtra("province",consigneeListBeanList.get(0).getProvince());
            intent.putExtra("city",consigneeListBeanList.get(0).getCity());
            intent.putExtra("area",consigneeListBeanList.get(0).getArea());
            intent.putExtra("address",consigneeListBeanList.get(0).getAddress());
            intent.putExtra("phone",consigneeListBeanList.get(0).getTelphone());
            setResult(10,intent);
            finish();
        }

        else if("3".equals(BaseSp.getInstance().getValueForKey("flag"))){
            // Linear search for the id stored under "consigneeId"; for example, with ids [a, b]
            // and b stored, i=1 matches and b's fields are returned. The null check in the loop
            // condition makes a missing list behave like an empty one.
            for(int i=0;consigneeListBeanList!=null&&i<consigneeListBeanList.size();i++){
                if(consigneeListBeanList.get(i).getConsigneeId().equals(BaseSp.getInstance().getValueForKey("consigneeId"))){
                    Intent intent =getIntent();
                    intent.putExtra("consigneeId",consigneeListBeanList.get(i).getConsigneeId());
                    intent.putExtra("consigneeName",consigneeListBeanList.get(i).getConsigneeName());
                    intent.putExtra("province",consigneeListBeanList.get(i).getProvince());
                    intent.putExtra("city",consigneeListBeanList.get(i).getCity());
                    intent.putExtra("area",consigneeListBeanList.get(i).getArea());
                    intent.putExtra("address",consigneeListBeanList.get(i).getAddress());
                    intent.putExtra("phone",consigneeListBeanList.get(i).getTelphone());
                    setResult(10,intent);
                    finish();
                    return;
                }
            }
            // No match, or no list, closes the screen without calling setResult, so the caller
            // gets no result code 10 on this path.
            finish();
        }

        else {
            // Any other flag value, including none, still reports code 10, but only with the
            // extras the activity was started with.
            setResult(10,getIntent());
            finish();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the result logic in back() runs instead of the default
        // finish; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
