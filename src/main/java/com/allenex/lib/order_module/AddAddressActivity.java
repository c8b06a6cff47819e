/*
 * Screen for entering a new consignee address or editing an existing one: name, phone,
 * province/city/area, street and postcode, submitted through the presenter. initData asks for the
 * region dictionary. toAddConsigneeSuccess stores it, flattens it into the picker's parallel
 * string lists with initItemData, builds the picker with initAreaSelect and, in edit mode, then
 * requests the existing record. The intent extra "type" ("editor" or "add") decides which save
 * handler is attached. Choosing a region sets the display text and provinceName, a JSON of the
 * chosen region ids that both add and editor send.
 */
package com.allenex.lib.order_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.bean.AddAddressBean;
import com.allenex.lib.order_module.bean.AddressListBean;
import com.allenex.lib.order_module.bean.AddressPickerviewBean;
import com.allenex.lib.order_module.bean.ProvinceBean;
import com.allenex.lib.order_module.http.AddressApiService;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseMvpActivity<AddAddressPresenter, AddAddressContract.AddAddressView> implements AddAddressContract.AddAddressView {

    private BaseEditText order_et_consigneeName_AddAddressActivity,order_et_telphone_AddAddressActivity,order_et_address_AddAddressActivity
            ,order_et_invoicePostCode_AddAddressActivity;
    private BaseImageView order_iv_PostCode_del;
    private BaseTextView order_tv_provinceName_AddAddressActivity,order_tv_save_AddAddressActivity;
    /**
     * Built only in initAreaSelect, after the dictionary arrives; the region text's click handler
     * calls show() on it.
     */
    private OptionsPickerView addressPickerView;
    /**
     * In edit mode this is replaced by the server list, and element 0 is the baseline for the "no
     * changes" check before saving.
     */
    private List<AddressListBean.ConsigneeListBean> consigneeListBeans=new ArrayList<>();

    //地址选择器三个level的list集合,和获取到的json转化为Gson对象
    private List<AddressPickerviewBean.DictListBean> dictList;
    /**
     * Parallel to dictList. options2Items[i] holds the city labels of province i, and
     * options3Items[i][c] holds the area labels of city c in province i. Both are filled by
     * initItemData, so a picker index triple (i, c, a) addresses the same node in all three
     * structures.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    //地址选择器选中的值
    private String province,city,area,areaId,cityId,provinceId,provinceName;

    @Override
    protected AddAddressPresenter initPresenter() {
        // The presenter gets a Retrofit implementation of AddressApiService from the shared
        // OkHttpUtils instance.
        return new AddAddressPresenter(OkHttpUtils.getRetrofit().create(AddressApiService.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.order_activity_addaddress;
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    //地址省市区弹窗初始化
    public void initAreaSelect() {

        //条件选择器初始化
        addressPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province =  dictList.get(options1).getPickerViewText();
                // City and area names come from the flattened string lists rather than dictList,
                // so they can hold the "--" placeholder when a level has no children.
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                // The three names are joined with no separator. For example, picking "A", "B" and
                // "C" shows "ABC". The edit-mode "no changes" check rebuilds the same kind of
                // concatenation from the intent extras.
                String tx = dictList.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                order_tv_provinceName_AddAddressActivity.setText(tx);
                order_tv_provinceName_AddAddressActivity.setTextColor(getResources().getColor(R.color.c4E5));
                // The ids are read from dictList nodes. An empty child list yields "" instead of
                // an index lookup, because the picker index then points at a "--" placeholder that
                // has no node. For example, a province without cities gives cityId "" and areaId
                // "".
                provinceId=dictList.get(options1).getId()+"";
                cityId=dictList.get(options1).getChild().isEmpty()?"":dictList.get(options1).getChild().get(options2).getId()+"";
                // areaId is "" when the province has no cities or the chosen city has no areas,
                // mirroring the single "--" entries added by initItemData.
                areaId=(dictList.get(options1).getChild().isEmpty()||dictList.get(options1).getChild().get(options2).getChild().isEmpty())?""
                        :dictList.get(options1).getChild().get(options2).getChild().get(options3).getId()+"";
                ProvinceBean bean=new ProvinceBean();
                bean.setProvince(provinceId);
                bean.setCity(cityId);
                bean.setArea(areaId);
                Gson gson=new Gson();
                // provinceName is not a display name: it is the JSON form of the three ids, and it
                // is passed as the provinceName argument of add and editor.
                provinceName=gson.toJson(bean);
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(16)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setLabels("","","")
                .isCenterLabel(false)
                .setCyclic(false,false,false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isRestoreItem(true)
                .build();

        // setPicker needs the three lists aligned by index, so initItemData must have run on the
        // same dictList first.
        addressPickerView.setPicker(dictList,options2Items,options3Items);//三级选择器
    }
    //解析获取的地址，并进行赋值
    public void initItemData() {
        // Each province produces exactly one entry in options2Items and one in options3Items,
        // which keeps index i aligned with dictList.
        for (int i=0;i<dictList.size();i++){
            //省
            ArrayList<String> Options1Items = new ArrayList<>();
            List<List<String>> options2Items01 = new ArrayList<>();
            // Each city of the province contributes one city label and one list of area labels, so
            // the inner lists stay aligned by index c.
            for (int c=0;c<dictList.get(i).getChild().size();c++){
                String areaName=dictList.get(i).getChild().get(c).getName();

                //选中省为空，或者子类为空，添加 --
                if(dictList.get(i).getName()==null||dictList.get(i).getChild().size()==0){
                    Options1Items.add("--");
                }else {
                    Options1Items.add(areaName);
                }
                //市
                List<String> Options2Items01 = new ArrayList<>();
                List<String> Options3Items01 = new ArrayList<>();
                //选中市为空，或者子类为空，添加 --
                if(dictList.get(i).getChild().get(c).getName()==null||dictList.get(i).getChild().get(c).getChild().size()==0){
                    Options2Items01.add("--");
                }else {
                    for (int j=0;j<dictList.get(i).getChild().get(c).getChild().size();j++){
                        Options3Items01.add(dictList.get(i).getChild().get(c).getChild().get(j).getName());
                    }
                    // Area names are gathered first and then copied into the list that is stored
                    // for this city.
                    Options2Items01.addAll(Options3Items01);
                }
                options2Items01.add(Options2Items01);
            }
            //省下没有市，添加 --
            if(dictList.get(i).getChild().size()==0){
                Options1Items.add("--");
                List<String> Options2Items01 = new ArrayList<>();
                Options2Items01.add("--");
                options2Items01.add(Options2Items01);
            }
            // Appended once per province, after the city loop, so both outer lists grow in step
            // with dictList.
            options2Items.add(Options1Items);
            options3Items.add(options2Items01);
        }
    }

    @Override
    public void initView() {
        // The toolbar is flattened and restyled as white with a dark title and back icon.
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.mipmap.ico_order_back_nor);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        order_et_consigneeName_AddAddressActivity=findViewById(R.id.order_et_consigneeName_AddAddressActivity);
        order_et_telphone_AddAddressActivity=findViewById(R.id.order_et_telphone_AddAddressActivity);
        order_tv_provinceName_AddAddressActivity=findViewById(R.id.order_tv_provinceName_AddAddressActivity);
        order_et_address_AddAddressActivity=findViewById(R.id.order_et_address_AddAddressActivity);
        order_et_invoicePostCode_AddAddressActivity=findViewById(R.id.order_et_invoicePostCode_AddAddressActivity);
        order_iv_PostCode_del=findViewById(R.id.order_iv_PostCode_del);
        order_tv_save_AddAddressActivity=findViewById(R.id.order_tv_save_AddAddressActivity);

        //输入框内容改变
        order_et_consigneeName_AddAddressActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text containing a space is split on spaces and rejoined. For example, "Li Ming"
                // becomes "LiMing". setText fires this watcher again, but the new text has no
                // spaces, so the branch is not entered a second time.
                if(s.toString().contains(" ")){
                    String[] str=s.toString().split(" ");//以空格切割
                    String text="";
                    //去掉空格后不再含空格，不会死循环
                    for(int i=0;i<str.length;i++){
                        text+=str[i];//拼接
                    }
                    // The cursor returns to start, the offset where this edit began. Removing
                    // spaces can only shorten the text before or at that point.
                    order_et_consigneeName_AddAddressActivity.setText(text);
                    //获取输入的位置，然后将指针移动到该位置
                    //不然会添加空格的地方光标不好移动
                    order_et_consigneeName_AddAddressActivity.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Strips spaces from the street address in the same way as the name field, with the same
        // re-entry and cursor handling.
        order_et_address_AddAddressActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().contains(" ")){
                    String[] str=s.toString().split(" ");//以空格切割
                    String text="";
                    //去掉空格后不再含空格，不会死循环
                    for(int i=0;i<str.length;i++){
                        text+=str[i];//拼接
                    }
                    order_et_address_AddAddressActivity.setText(text);
                    //获取输入的位置，然后将指针移动到该位置
                    //不然会添加空格的地方光标不好移动
                    order_et_address_AddAddressActivity.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hides the soft keyboard before showing the picker so the two do not overlap. The picker
        // exists only after toAddConsigneeSuccess, which is also where this view is enabled.
        order_tv_provinceName_AddAddressActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                //弹出对话框
                addressPickerView.show();
            }
        });
        //邮编删除
        order_et_invoicePostCode_AddAddressActivity.addTextChangedListener(new TextWatcher() {
            // This handler sees the text before the change, so the icon's visibility here reflects
            // the old content.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(TextUtils.isEmpty(s)){
                    order_iv_PostCode_del.setVisibility(View.GONE);
                }else{
                    order_iv_PostCode_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on the final text, so deleting the last character hides the delete
                // icon and typing into an empty field shows it.
                if(TextUtils.isEmpty(s.toString())){
                    order_iv_PostCode_del.setVisibility(View.GONE);
                }else{
                    order_iv_PostCode_del.setVisibility(View.VISIBLE);
                }
            }
        });
        order_iv_PostCode_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers the watcher above, which then hides the delete icon.
                order_et_invoicePostCode_AddAddressActivity.setText("");
            }
        });

        //判断是修改地址/添加地址
        if(getIntent().getStringExtra("type").equals("editor")){
            // Edit mode: provinceName is pre-filled from the region ids passed in the intent.
            // Saving without reopening the picker then still sends the record's current region.
            setToolBarTitle("修改地址");
            //接收地址名称
            ProvinceBean bean=new ProvinceBean();
            bean.setProvince(getIntent().getStringExtra("provinceId"));
            bean.setCity(getIntent().getStringExtra("cityId"));
            bean.setArea(getIntent().getStringExtra("areaId"));
            Gson gson=new Gson();
            provinceName=gson.toJson(bean);
            // Checks run in a fixed order: name, phone present, phone format, region, street,
            // postcode. The first failing check shows a toast and nothing is sent.
            order_tv_save_AddAddressActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(order_et_consigneeName_AddAddressActivity.getText().toString())){
                        Toast.makeText(AddAddressActivity.this,"请填写收货人姓名",Toast.LENGTH_LONG).show();
                    }else {
                        if(TextUtils.isEmpty(order_et_telphone_AddAddressActivity.getText().toString())){
                            Toast.makeText(AddAddressActivity.this,"请填写收货人手机号码",Toast.LENGTH_LONG).show();
                        }else {
                            // The phone must start with "1" and be exactly 11 characters. For
                            // example, "13800000000" passes and "1380000000" (10 characters)
                            // fails. Characters other than digits are not rejected here.
                            if(!order_et_telphone_AddAddressActivity.getText().toString().startsWith("1")||order_et_telphone_AddAddressActivity.getText().toString().length()!=11){
                                Toast.makeText(AddAddressActivity.this,"请输入正确的手机号",Toast.LENGTH_LONG).show();
                            }else {
                                if(TextUtils.isEmpty(order_tv_provinceName_AddAddressActivity.getText().toString())){
                                    Toast.makeText(AddAddressActivity.this,"请选择省市区",Toast.LENGTH_LONG).show();
                                }else {
                                    if(TextUtils.isEmpty(order_et_address_AddAddressActivity.getText().toString())){
                                        Toast.makeText(AddAddressActivity.this,"请填写具体街道、楼牌号等",Toast.LENGTH_LONG).show();
                                    }else {
                                        if(TextUtils.isEmpty(order_et_invoicePostCode_AddAddressActivity.getText().toString())){
                                            Toast.makeText(AddAddressActivity.this,"请填写邮编",Toast.LENGTH_LONG).show();
                                        }else {
                                            // Five values are compared with consigneeListBeans[0]:
                                            // name, phone, street and postcode directly, and the
                                            // region text against province+city+area from the
                                            // intent. If all match, the user is told nothing
                                            // changed and no request is made.
                                            if((order_et_consigneeName_AddAddressActivity.getText().toString().equals(consigneeListBeans.get(0).getConsigneeName())) && (order_et_telphone_AddAddressActivity.getText().toString().equals(consigneeListBeans.get(0).getTelphone())) && (order_tv_provinceName_AddAddressActivity.getText().toString().equals(getIntent().getStringExtra("province")+getIntent().getStringExtra("city")+getIntent().getStringExtra("area"))) &&  (order_et_address_AddAddressActivity.getText().toString().equals(consigneeListBeans.get(0).getAddress()))&&(order_et_invoicePostCode_AddAddressActivity.getText().toString().equals(consigneeListBeans.get(0).getInvoicePostCode()))){
                                                Toast.makeText(AddAddressActivity.this,"您没有做任何修改",Toast.LENGTH_LONG).show();
                                            }else {
                                                // The record to update is identified by the
                                                // consigneeId extra, and provinceName carries the id
                                                // JSON, not the displayed text.
                                                mPresenter.editor(getIntent().getStringExtra("consigneeId"), order_et_consigneeName_AddAddressActivity.getText().toString(), provinceName,
                                                        order_et_address_AddAddressActivity.getText().toString(), order_et_telphone_AddAddressActivity.getText().toString(), order_et_invoicePostCode_AddAddressActivity.getText().toString());

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }else {
            // Add mode uses the same validation chain without the unchanged check. A type other
            // than "editor" or "add" leaves the save button with no listener.
            if(getIntent().getStringExtra("type").equals("add")){
                setToolBarTitle("新增地址");

                order_tv_save_AddAddressActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(TextUtils.isEmpty(order_et_consigneeName_AddAddressActivity.getText().toString())){
                            Toast.makeText(AddAddressActivity.this,"请填写收货人姓名",Toast.LENGTH_LONG).show();
                        }else {
                            if(TextUtils.isEmpty(order_et_telphone_AddAddressActivity.getText().toString())){
                                Toast.makeText(AddAddressActivity.this,"请填写收货人手机号码",Toast.LENGTH_LONG).show();
                            }else {
                                if(!order_et_telphone_AddAddressActivity.getText().toString().startsWith("1")||order_et_telphone_AddAddressActivity.getText().toString().length()!=11){
                                    Toast.makeText(AddAddressActivity.this,"请输入正确的手机号",Toast.LENGTH_LONG).show();
                                }else {
                                    if(TextUtils.isEmpty(order_tv_provinceName_AddAddressActivity.getText().toString())){
                                        Toast.makeText(AddAddressActivity.this,"请选择省市区",Toast.LENGTH_LONG).show();
                                    }else {
                                        if(TextUtils.isEmpty(order_et_address_AddAddressActivity.getText().toString())){
                                            Toast.makeText(AddAddressActivity.this,"请填写具体街道、楼牌号等",Toast.LENGTH_LONG).show();
                                        }else {
                                            if(TextUtils.isEmpty(order_et_invoicePostCode_AddAddressActivity.getText().toString())){
                                                Toast.makeText(AddAddressActivity.this,"请填写邮编",Toast.LENGTH_LONG).show();
                                            }else {
                                                // A new address is sent without a consigneeId; the
                                                // server's id is returned in AddSuccess.
                                                mPresenter.add(order_et_consigneeName_AddAddressActivity.getText().toString(), provinceName,
                                                        order_et_address_AddAddressActivity.getText().toString(), order_et_telphone_AddAddressActivity.getText().toString(), order_et_invoicePostCode_AddAddressActivity.getText().toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        // Only the region dictionary is requested here. Picker setup and, in edit mode, loading
        // the existing record follow from toAddConsigneeSuccess.
        mPresenter.toAddConsignee();
    }

    @Override
    public void AddSuccess(AddAddressBean bean) {
        // The launching intent is reused as the result data. province, city and area are the names
        // from the last picker selection, and the result code is 9.
        Intent intent=getIntent();
        intent.putExtra("consigneeId",bean.getConsigneeId());
        intent.putExtra("consigneeName",order_et_consigneeName_AddAddressActivity.getText().toString());
        intent.putExtra("province",province);
        intent.putExtra("city",city);
        intent.putExtra("area",area);
        intent.putExtra("address",order_et_address_AddAddressActivity.getText().toString());
        intent.putExtra("phone",order_et_telphone_AddAddressActivity.getText().toString());
        setResult(9,intent);
        finish();
    }
    //修改地址成功
    @Override
    public void EditorSuccess() {
        //这个地址是现在的地址，对比是不是现在的consigneeId相同
        if(BaseSp.getInstance().getValueForKey("consigneeId").equals(getIntent().getStringExtra("consigneeId"))){
            //设置flag为3
            BaseSp.getInstance().setValueForKey("flag","3");
        }
        // The activity closes without setResult, so the caller gets the default canceled result,
        // unlike AddSuccess.
        finish();
    }

    @Override
    public void getConsigneeIdDataSuccess(AddressListBean bean) {
        // The list is kept as the baseline for the edit-mode unchanged check. The region text
        // comes from the intent extras rather than from the server record, in the same
        // concatenated form that the check compares against.
        consigneeListBeans=bean.getConsigneeList();
        order_et_consigneeName_AddAddressActivity.setText(bean.getConsigneeList().get(0).getConsigneeName());
        order_et_telphone_AddAddressActivity.setText(bean.getConsigneeList().get(0).getTelphone());
        order_et_address_AddAddressActivity.setText(bean.getConsigneeList().get(0).getAddress());
        order_et_invoicePostCode_AddAddressActivity.setText(bean.getConsigneeList().get(0).getInvoicePostCode());
        order_tv_provinceName_AddAddressActivity.setText(getIntent().getStringExtra("province")+getIntent().getStringExtra("city")+getIntent().getStringExtra("area"));
    }

    @Override
    public void toAddConsigneeSuccess(AddressPickerviewBean bean) {
        //初始化省市区选择器
        dictList = bean.getDictList();
        //解析地址数据，并进行加载
        initItemData();
        // Must follow initItemData, since the picker is given the lists that method fills.
        initAreaSelect();
        order_tv_provinceName_AddAddressActivity.setEnabled(true);
        // In edit mode the existing record is requested only after the picker is ready. The chain
        // is: initData, then this callback, then getConsigneeIdDataSuccess.
        if(getIntent().getStringExtra("type").equals("editor")){
            mPresenter.getConsigneeIdData(getIntent().getStringExtra("consigneeId"));
        }
    }

    /**重写初始化状态栏方法*/
    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        // Dark status bar icons on a white status bar. The color must be set because
        // fitsSystemWindows is enabled.
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        // Hides any loading indicator before the application provider shows its dialog with the
        // server message.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, msg);
    }
}
