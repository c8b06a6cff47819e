/*
 * Shows the user's saved consignee addresses in a list whose rows can be slid left to delete, and
 * lets a row be edited or picked. On every resume it asks the presenter for the list. The
 * presenter's success callback copies each entry's region names and IDs out of its provinceName
 * list, installs a new adapter and wires deletion back to the presenter. A shared-preferences
 * value under "flag" links these steps: an empty list sets it to "1", deleting the stored
 * consignee sets it to "2", and a "2" or "3" makes the fragment hand the list to its host activity
 * through FragmentListterner. Picking a row returns the address to the host's caller with result
 * code 9 and closes the host.
 */
package com.allenex.lib.order_module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.AddAddressActivity;
import com.allenex.lib.order_module.AddressListActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.AddressListBean;
import com.allenex.lib.order_module.bean.AddressPickerviewBean;
import com.allenex.lib.order_module.http.AddressApiService;
import com.allenex.lib.order_module.utils.LeftSlideRemoveAdapter;
import com.allenex.lib.order_module.utils.LeftSlideRemoveListView;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

import java.util.List;

public class AddressListFragment extends BaseMvpFragment<AddressListFragmentPresenter, AddressListFragmentContract.AddressListView>
        implements AddressListFragmentContract.AddressListView {
    AddressListActivity addressListActivity = (AddressListActivity) getActivity();
    private AddressListBean addressListBean;
    /**
     * Set in initView from the layout; getDataSuccess installs a fresh adapter on it each time
     * data loads.
     */
    private LeftSlideRemoveListView LeftSlideRemoveListView;
    /**
     * ID of the last address sent for deletion, compared in deleteAddressSuccess against the
     * stored consigneeId.
     */
    private String consigneeId;
    //自定义回调接口
    private FragmentListterner listterner;

    /**
     * Callback the host activity must implement; onAttach rejects any other host, so listterner is
     * non-null between attach and detach.
     */
    public interface FragmentListterner {
        void process(List<AddressListBean.ConsigneeListBean> data);
    }

    /**
     * Fails fast with IllegalArgumentException when the host does not implement
     * FragmentListterner, since getDataSuccess calls it without a null check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //判断接口
        if (activity instanceof FragmentListterner) {
            listterner = (FragmentListterner) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentListterner ");
        }
    }

    //置空接口
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the detached activity.
        listterner = null;
    }

    /**
     * Returns a fresh fragment with no arguments; all its data comes from the presenter.
     */
    public static AddressListFragment getInstance() {
        return new AddressListFragment();
    }

    @Override
    protected AddressListFragmentPresenter initPresenter() {
        // The presenter receives an AddressApiService built from OkHttpUtils' shared Retrofit, so
        // its requests use that common setup.
        return new AddressListFragmentPresenter(OkHttpUtils.getRetrofit().create(AddressApiService.class));
    }


    /**
     * Hides any loading indicator first, then lets the application's app provider show the message
     * in a dialog over the host activity.
     */
    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        BaseApplication application = (BaseApplication) BaseApplication.getContext();
        application.getAppProvider().showDialog(getActivity(), msg);
    }

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
        // Error and empty states share the same image and differ only in their message.
        emptyViewLayout.setDataErrorMessage(getResources().getString(R.string.dataError));
        emptyViewLayout.setDataErrorImage(R.mipmap.pic_t);
        emptyViewLayout.setEmptyMessage(getResources().getString(R.string.empty));
        emptyViewLayout.setEmptyImage(R.mipmap.pic_t);
    }

    @Override
    public void showDataError(String msg) {
        hideOtherLoading();
        // mEmptyViewLayout may be null, so each state change is guarded.
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
            // Overrides the default error text set in setEmptyView with the message passed in.
            mEmptyViewLayout.setDataErrorMessage(msg);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void showNetError(String msg) {
        super.showNetError(msg);
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_addresslist;
    }

    @Override
    public void initView() {
        LeftSlideRemoveListView = mView.findViewById(R.id.order_lrl_AddressListFragment);


    }

    @Override
    public void initData() {
    }

    /**
     * Reloading on every resume refreshes the list after returning from AddAddressActivity, with
     * no result handling needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getData();
    }

    @Override
    public void toAddConsigneeSuccess(AddressPickerviewBean bean) {

    }

    /**
     * Stores the bean so the adapter and click listeners, which read addressListBean when they
     * run, see the latest list.
     */
    @Override
    public void getDataSuccess(AddressListBean bean) {
        addressListBean = bean;
        // bean and addressListBean are the same object. Each entry's provinceName list must hold
        // at least six items: indices 0 to 2 are the province, city and area IDs, and 3 to 5 are
        // their names. For example, ["p1","c1","a1","P","C","A"] gives province "P" with ID "p1",
        // city "C" with ID "c1" and area "A" with ID "a1". A shorter list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < addressListBean.getConsigneeList().size(); i++) {
            addressListBean.getConsigneeList().get(i).setProvince(bean.getConsigneeList().get(i).getProvinceName().get(3));
            addressListBean.getConsigneeList().get(i).setProvinceId(bean.getConsigneeList().get(i).getProvinceName().get(0));
            addressListBean.getConsigneeList().get(i).setCity(bean.getConsigneeList().get(i).getProvinceName().get(4));
            addressListBean.getConsigneeList().get(i).setCityId(bean.getConsigneeList().get(i).getProvinceName().get(1));
            addressListBean.getConsigneeList().get(i).setArea(bean.getConsigneeList().get(i).getProvinceName().get(5));
            addressListBean.getConsigneeList().get(i).setAreaId(bean.getConsigneeList().get(i).getProvinceName().get(2));
        }
        // A new adapter is set on each load rather than notifying the old one; getCount reads the
        // list size directly.
        ContractAdapter adapter = new ContractAdapter(getContext());
        LeftSlideRemoveListView.setAdapter(adapter);
        LeftSlideRemoveListView.setOnItemRemoveListener(new LeftSlideRemoveAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position) {
                // Remembers the ID before the request so deleteAddressSuccess can tell whether the
                // removed address was the stored one.
                consigneeId = addressListBean.getConsigneeList().get(position).getConsigneeId();
                mPresenter.deleteAddress(addressListBean.getConsigneeList().get(position).getConsigneeId());
            }
        });
        // Only a non-null empty list reaches this point, because the presenter routes a null list
        // to showEmpty instead.
        if (bean.getConsigneeList().size() == 0) {
            BaseSp.getInstance().setValueForKey("flag", "1");
        }
        // Only flag "2" or "3" triggers the host callback, so "1" (empty list) does not. This file
        // itself writes only "1" and "2".
        if ("2".equals(BaseSp.getInstance().getValueForKey("flag")) ||
                "3".equals(BaseSp.getInstance().getValueForKey("flag"))) {
            listterner.process(addressListBean.getConsigneeList());
        }
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public void deleteAddressSuccess() {
        // When the deleted address matches the stored consigneeId, flag becomes "2", so the reload
        // below passes the new list to the host.
        if (BaseSp.getInstance().getValueForKey("consigneeId").equals(consigneeId)) {
            BaseSp.getInstance().setValueForKey("flag", "2");
        }
        // Refetches rather than removing the row locally, which keeps addressListBean in line with
        // the server.
        mPresenter.getData();
    }

    private class ContractAdapter extends LeftSlideRemoveAdapter {


        public ContractAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // Reads the current addressListBean each time, so it follows whatever getDataSuccess
            // last stored.
            return addressListBean.getConsigneeList().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entry; callers needing data index the consignee
            // list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getSubView(final int position, View cv, ViewGroup parent) {
            // View-holder reuse: a recycled row keeps its holder in the tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder holder = null;
            if (cv == null) {
                cv = getLayoutInflater().inflate(R.layout.order_activity_item_address, parent, false);
                holder = new ViewHolder();
                holder.order_address_item_editor = cv.findViewById(R.id.order_address_item_editor);
                holder.order_address_item_consigneeName = cv.findViewById(R.id.order_address_item_consigneeName);
                holder.order_address_item_telphone = cv.findViewById(R.id.order_address_item_telphone);
                holder.order_address_item_address = cv.findViewById(R.id.order_address_item_address);
                holder.order_ll_address_content = cv.findViewById(R.id.order_ll_address_content);
                cv.setTag(holder);
            } else {
                holder = (ViewHolder) cv.getTag();
            }
            holder.order_address_item_consigneeName.setText(addressListBean.getConsigneeList().get(position).getConsigneeName());
            holder.order_address_item_telphone.setText(addressListBean.getConsigneeList().get(position).getTelphone());
            // The shown address is province, city, area and street joined with no separator.
            holder.order_address_item_address.setText(addressListBean.getConsigneeList().get(position).getProvince()
                    + addressListBean.getConsigneeList().get(position).getCity() + addressListBean.getConsigneeList().get(position).getArea()
                    + addressListBean.getConsigneeList().get(position).getAddress());

            // Listeners are reattached on every bind so that a recycled row acts on its current
            // position.
            holder.order_address_item_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen with type "editor" and the entry's region names and
                    // IDs, so it can prefill them without a lookup.
                    Intent intent = new Intent(getActivity(), AddAddressActivity.class);
                    intent.putExtra("type", "editor");
                    intent.putExtra("consigneeId", addressListBean.getConsigneeList().get(position).getConsigneeId());
                    intent.putExtra("province", addressListBean.getConsigneeList().get(position).getProvince());
                    intent.putExtra("city", addressListBean.getConsigneeList().get(position).getCity());
                    intent.putExtra("area", addressListBean.getConsigneeList().get(position).getArea());
                    intent.putExtra("provinceId", addressListBean.getConsigneeList().get(position).getProvinceId());
                    intent.putExtra("cityId", addressListBean.getConsigneeList().get(position).getCityId());
                    intent.putExtra("areaId", addressListBean.getConsigneeList().get(position).getAreaId());
                    startActivity(intent);
                }
            });
            holder.order_ll_address_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the chosen address into the host's own launching intent and returns
                    // it with result code 9, so whoever started the host for a result receives the
                    // selection. The host is then finished.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("consigneeId", addressListBean.getConsigneeList().get(position).getConsigneeId());
                    intent.putExtra("consigneeName", addressListBean.getConsigneeList().get(position).getConsigneeName());
                    intent.putExtra("province", addressListBean.getConsigneeList().get(position).getProvince());
                    intent.putExtra("city", addressListBean.getConsigneeList().get(position).getCity());
                    intent.putExtra("area", addressListBean.getConsigneeList().get(position).getArea());
                    intent.putExtra("address", addressListBean.getConsigneeList().get(position).getAddress());
                    intent.putExtra("phone", addressListBean.getConsigneeList().get(position).getTelphone());
                    getActivity().setResult(9, intent);
                    getActivity().finish();
                }
            });
            return cv;
        }

        /**
         * Caches a row's views; there is one instance per inflated row.
         */
        private class ViewHolder {
            BaseImageView order_address_item_editor;
            BaseTextView order_address_item_consigneeName;
            BaseTextView order_address_item_telphone;
            BaseTextView order_address_item_address;
            LinearLayout order_ll_address_content;
        }

    }


}
