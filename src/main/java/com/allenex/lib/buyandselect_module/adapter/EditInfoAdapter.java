/*
 * Renders an editable list of applicant fields in a RecyclerView, with one row per
 * ApplyInfoBean.PartnerFieldListBean, and collects the entered values into userInfoMap, keyed by
 * each row's getEuiFiledName(). Each row is bound as one of three kinds: a free-text EditText, a
 * verification-code box with a send button, or a read-only text that opens a picker. The picker is
 * a single-column dictionary list, a three-level area wheel or a date wheel. Text watchers and
 * picker callbacks write back into the row beans and the map, so getUserInfo() reflects the form
 * as it stands. Editing the mobilephone row inserts or removes a code row in the shared list and
 * rebinds every row, and the code button hands a countdown timer to OnPriceClickListener, which
 * clearTimer() later cancels.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;
import com.allenex.lib.buyandselect_module.util.IdCardUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInfoAdapter extends RecyclerView.Adapter<EditInfoAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * This is the caller's own list, used directly. The constructor and the mobile watcher insert
     * and remove code rows in it, so the caller sees those rows too.
     */
    List<ApplyInfoBean.PartnerFieldListBean> list;
    Context context;
    /**
     * A new date picker is built on every date-row click by showTime, and only the latest one is
     * held here.
     */
    private TimePickerView pvTime;
    /**
     * Lower bound of the date picker's range, fixed in the constructor.
     */
    private Calendar startDate;
    /**
     * The day the adapter was built. The date picker uses it as both its upper bound and its
     * default selection.
     */
    private Calendar endDate;
    /**
     * The three-level area picker. initAreaSelect rebuilds it on each click on the area row.
     */
    private OptionsPickerView pvOptions;
    /**
     * Names for the single-column picker. They are cleared and refilled from the clicked row's
     * dictList before initSelectCertType reads them by index.
     */
    private List<String> listCertType = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    /**
     * Top-level area entries of the row last clicked. initItemData and the area picker's callback
     * index into it in step with options2Items and options3Items.
     */
    private List<ApplyInfoBean.PartnerFieldListBean.DictListBean> dictList;
    /**
     * Column-two names for each top-level entry, with "--" standing for a missing level. Index i
     * here matches index i in dictList.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Column-three names for each top-level entry and each column-two entry, again with "--" for a
     * missing level.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * True while a code row is in the list. It stops the mobile watcher from inserting a second
     * one.
     */
    private boolean status = false;
    /**
     * The mobile number as it was loaded. A code row is wanted only while the typed number differs
     * from it.
     */
    private String phoneNumber;
    private OnPriceClickListener listener;
    /**
     * Set once the mobile field has been edited. Rebinding after notifyDataSetChanged then puts
     * focus and the cursor back into that field.
     */
    private boolean statusCopy = false;
    /**
     * The latest countdown built by codeTick. It is shared with the listener and cancelled by
     * clearTimer.
     */
    private CountDownTimer timer;

    //声明map集合
    Map<String, String> userInfoMap = new LinkedHashMap<>();

    /**
     * The constructor fixes the date range, inserts the code row if needed, then seeds the map.
     * The map is filled last, so it also receives the inserted code row's empty value.
     */
    public EditInfoAdapter(Context context, List<ApplyInfoBean.PartnerFieldListBean> list,
            OnPriceClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        // Each formatted part ends with a space, which Double.parseDouble trims before parsing;
        // for example "05 " becomes 5.
        Date curDate = new Date(System.currentTimeMillis());
        //获取当前年
        int curYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(curDate));
        //获取当前月
        int curMonth = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(curDate));
        //获取当前日
        int curDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(curDate));
        startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate = Calendar.getInstance();
        // Calendar months are zero-based, so a parsed month of 5 is stored as index 4.
        endDate.set(curYear, curMonth - 1, curDay);
        // list.size() is read on every pass, so the loop also visits the row it just inserted.
        // That row's name is "code", so it triggers nothing further.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getEuiFiledName().equals("mobilephone")) {
                phoneNumber = list.get(i).getValue();
                // An empty stored number means a new one has to be verified. A required code row
                // is added directly below the mobile row, and status records that it exists.
                if (list.get(i).getValue().isEmpty()) {
                    ApplyInfoBean.PartnerFieldListBean partnerFieldListBean =
                            new ApplyInfoBean.PartnerFieldListBean();
                    partnerFieldListBean.setFieldName("获取验证码");
                    partnerFieldListBean.setEuiFiledName("code");
                    partnerFieldListBean.setDictList(new ArrayList<>());
                    partnerFieldListBean.setValue("");
                    partnerFieldListBean.setIsNecessary(1);
                    list.add(i + 1, partnerFieldListBean);
                    status = true;
                }
            }
        }
        //初始化map集合
        for (int i = 0; i < list.size(); i++) {
            // LinkedHashMap keeps the list's order. If two rows share a field name, only the later
            // row's value is kept.
            userInfoMap.put(list.get(i).getEuiFiledName(), list.get(i).getValue());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type. RecyclerView therefore
        // rebinds a holder only to the same position index it was created for.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout; onBindViewHolder decides which parts of it are
        // visible.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.buyandselect_adapter_editinfo, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Only a value of exactly 1 shows the star. The star is never hidden again here, so a
        // reused holder keeps whatever visibility it had.
        if (list.get(position).getIsNecessary() == 1) {
            //设置必填项
            viewHolder.star.setVisibility(View.VISIBLE);
        }
        //设置文本样式
        viewHolder.type.setText(list.get(position).getFieldName() + ":");

        // Rows with no dictionary entries, other than the date and code rows, are free-text rows.
        // The EditText is shown, and the picker text, arrow and code box are hidden.
        if (list.get(position).getDictList().size() == 0
                && !list.get(position).getEuiFiledName().equals("accountantNoDate")
                && !list.get(position).getEuiFiledName().equals("code")) {
            viewHolder.tvvalue.setVisibility(View.GONE);
            viewHolder.etvalue.setVisibility(View.VISIBLE);
            viewHolder.bottomView.setVisibility(View.GONE);
            // The hint is set only for empty values. A row that has a value shows that text
            // instead.
            if (list.get(position).getValue().equals("")) {
                //设置输入框提示
                viewHolder.etvalue.setHint(
                        new SpannableString("请输入" + list.get(position).getFieldName()));
            }
            // The watcher from an earlier bind is kept in the tag and removed before setText.
            // Loading this row's value then cannot fire it and write into the row it was created
            // for.
            if (viewHolder.etvalue.getTag() instanceof TextWatcher) {
                viewHolder.etvalue.removeTextChangedListener((TextWatcher) viewHolder.etvalue.getTag());
            }
            viewHolder.etvalue.setText(list.get(position).getValue());
            viewHolder.select.setVisibility(View.GONE);
            //清除输入
            viewHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing through setText fires the row's watcher, which stores the empty
                    // value in both the bean and the map.
                    viewHolder.etvalue.setText("");
                }
            });
        }else if (list.get(position).getDictList().size()==0
                && !list.get(position).getEuiFiledName().equals("accountantNoDate")
                && list.get(position).getEuiFiledName().equals("code")){
            //只显示验证码布局
            viewHolder.close.setVisibility(View.GONE);
            viewHolder.select.setVisibility(View.GONE);
            viewHolder.etvalue.setVisibility(View.GONE);
            viewHolder.tvvalue.setVisibility(View.GONE);
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            // The code box is emptied on each bind; the stored code value is not written back into
            // it.
            viewHolder.codeText.setText("");
        } else {
            // All remaining rows, meaning those with dictionary entries plus the date row, show a
            // read-only text with a picker arrow. The text is filled from the stored value below.
            viewHolder.bottomView.setVisibility(View.GONE);
            viewHolder.tvvalue.setVisibility(View.VISIBLE);
            viewHolder.etvalue.setVisibility(View.GONE);
            viewHolder.close.setVisibility(View.GONE);
            viewHolder.select.setVisibility(View.VISIBLE);

            // The area value is an id. It is matched against the deepest entries: the children of
            // second-level entries, second-level entries without children, and top-level entries
            // without children. If several entries match, the last one in traversal order sets the
            // text.
            if (list.get(position).getEuiFiledName().equals("areaId")) {
                String areaValue = list.get(position).getValue() == null ? "" : list.get(position).getValue();
                for (int i = 0; i < list.get(position).getDictList().size(); i++) {
                    if (list.get(position).getDictList().get(i).getChild() != null
                            && list.get(position).getDictList().get(i).getChild().size() != 0) {
                        for (int j = 0; j < list.get(position).getDictList().get(i).getChild().size(); j++) {
                            if (list.get(position).getDictList()
                                    .get(i)
                                    .getChild()
                                    .get(j)
                                    .getChild() != null
                                    && list.get(position).getDictList().get(i).getChild().get(j).getChild().size()
                                    > 0) {
                                for (int k = 0;
                                     k
                                             < list.get(position)
                                             .getDictList()
                                             .get(i)
                                             .getChild()
                                             .get(j)
                                             .getChild()
                                             .size();
                                     k++) {

                                    // Ids are compared as strings, so a stored "12" matches an
                                    // entry whose getId() is 12.
                                    if ((areaValue.equals(""
                                            + list.get(position)
                                            .getDictList()
                                            .get(i)
                                            .getChild()
                                            .get(j)
                                            .getChild()
                                            .get(k)
                                            .getId()))) {
                                        viewHolder.tvvalue.setText(
                                                list.get(position)
                                                        .getDictList()
                                                        .get(i)
                                                        .getChild()
                                                        .get(j)
                                                        .getChild()
                                                        .get(k)
                                                        .getName());
                                    }
                                }
                            } else {
                                if ((areaValue.equals(
                                        list.get(position).getDictList().get(i).getChild().get(j).getId()
                                        + ""))) {
                                    viewHolder.tvvalue.setText(
                                            list.get(position).getDictList().get(i).getChild().get(j).getName());
                                }
                            }
                        }
                    } else {
                        if ((areaValue.equals(list.get(position).getDictList().get(i).getId() + ""))) {
                            viewHolder.tvvalue.setText(list.get(position).getDictList().get(i).getName());
                        }
                    }
                }
            } else if (list.get(position).getDictList().size() > 0
                    && !list.get(position).getEuiFiledName().equals("areaId")
                    && !list.get(position).getEuiFiledName().equals("accountantNoDate")) {
                //设置下拉框数据
                String dicttype = list.get(position).getValue() == null ? "" : list.get(position).getValue();
                // Shows the name whose id string equals the stored value. If nothing matches, the
                // text stays empty, and the per-field branches below turn that into a grey prompt.
                for (int j = 0; j < list.get(position).getDictList().size(); j++) {
                    if ((dicttype.equals(list.get(position).getDictList().get(j).getId() + ""))) {
                        viewHolder.tvvalue.setText(list.get(position).getDictList().get(j).getName());
                    }
                }
            } else if (list.get(position).getEuiFiledName().equals("accountantNoDate")) {
                // The date row stores its already formatted date, so the value is shown unchanged.
                viewHolder.tvvalue.setText(list.get(position).getValue());
            }
        }

        // A row that already has a value and getIsAllowModify() of 0 is locked. Text rows stop
        // taking focus and picker rows lose their arrow, and the click handler below applies the
        // same test before opening any picker.
        if (!"".equals(list.get(position).getValue()) && list.get(position).getIsAllowModify() == 0) {
            //设置不可编辑
            if (list.get(position).getDictList().size() == 0 || list.get(position).getDictList() == null) {
                viewHolder.etvalue.setFocusable(false);
            } else {
                viewHolder.select.setVisibility(View.GONE);
                viewHolder.rl.setFocusable(false);
            }
        }


        //设置输入框焦点监听
        if (list.get(position).getEuiFiledName().equals("realName")) {
            // For this and the other text rows, the clear icon shows only while the field has
            // focus, and the hint is set again when the field loses focus while empty.
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        // The hint is rebuilt from the field name, so it matches the one set at
                        // bind time.
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("idCard")) {
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    } else if (!hasFocus
                            && (new IdCardUtil(viewHolder.etvalue.getText().toString()).isCorrect() != 0)) {
                        // Any result of isCorrect() other than 0 counts as invalid. The check runs
                        // only when focus leaves a field that is not empty.
                        showToast(
                                "您输入的" + list.get(position).getFieldName() + "非法，请重新输入");
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("areaId")) {
            // Empty text here means no area id matched, so a grey prompt is shown. Otherwise the
            // stored id is copied into the map.
            if (viewHolder.tvvalue.getText().toString().length() == 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            } else {
                userInfoMap.put(list.get(position).getEuiFiledName(), list.get(position).getValue());
            }
        } else if (list.get(position).getEuiFiledName().equals("mobilephone")) {
            // statusCopy is set by the mobile watcher. After the list rebinds, focus returns to
            // this field with the cursor at the end, so typing can carry on.
            if (statusCopy) {
                viewHolder.etvalue.requestFocus();
                viewHolder.etvalue.setSelection(viewHolder.etvalue.getText().length());
            }
            // Opens a number-only keyboard. On blur, isMobileNO checks the length and the leading
            // digit.
            viewHolder.etvalue.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    } else if (!hasFocus
                            && !isMobileNO(viewHolder.etvalue.getText().toString())) {
                        // The warning appears only for a non-empty number that fails isMobileNO;
                        // an empty field just gets its hint back.
                        showToast("请输入合法的" + list.get(position).getFieldName());
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("company")) {
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("accountantNo")) {
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("code")) {
            // The code row's blur check reads codeText, not etvalue, and warns only when the code
            // is left empty.
            viewHolder.codeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !hasFocus && viewHolder.codeText.getText().toString().length() == 0){
                        showToast("请输入验证码");
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + "验证码"));
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("loginName")) {
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("accountantNoDate")) {
            // The date row records its value in the map only when the text is set; otherwise it
            // shows the grey prompt.
            if (viewHolder.tvvalue.getText().toString().length() > 0) {
                userInfoMap.put(list.get(position).getEuiFiledName(), list.get(position).getValue());
            } else {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("address")) {
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("qq")) {
            viewHolder.etvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.close.setVisibility(View.VISIBLE);
                    } else if (!hasFocus && viewHolder.etvalue.getText().toString().length() == 0) {
                        viewHolder.etvalue.setHint(
                                new SpannableString("请输入" + list.get(position).getFieldName()));
                    }
                    if (!hasFocus) {
                        viewHolder.close.setVisibility(View.GONE);
                    }
                }
            });
        } else if (list.get(position).getEuiFiledName().equals("userType")) {
            // Like the other picker rows below, this shows a grey prompt in colour cFF9 when no
            // dictionary entry matched the stored value.
            if (viewHolder.tvvalue.getText().toString().length() <= 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("idTypeId")) {
            if (viewHolder.tvvalue.getText().toString().length() <= 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("gradeId")) {
            if (viewHolder.tvvalue.getText().toString().length() == 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("origin")) {
            if (viewHolder.tvvalue.getText().toString().length() == 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("nationId")) {
            if (viewHolder.tvvalue.getText().toString().length() == 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("sex")) {
            if (viewHolder.tvvalue.getText().toString().length() == 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        } else if (list.get(position).getEuiFiledName().equals("eduId")) {
            if (viewHolder.tvvalue.getText().toString().length() == 0) {
                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.cFF9));
                viewHolder.tvvalue.setText("请选择" + list.get(position).getFieldName());
            }
        }

        //点击事件
        viewHolder.codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from userInfoMap, which the mobile watcher keeps current,
                // rather than from the view. isMobileNO needs a non-null string here.
                if (!isMobileNO(userInfoMap.get("mobilephone"))) {
                    showToast("请输入合法的手机号");
                    return;
                }
                //增加手机号对比
                if (!phoneNumber.equals(userInfoMap.get("mobilephone"))) {
                    // Sixty seconds, counted in one-second ticks.
                    codeTick(viewHolder,60000L,1000L);
                    if (listener != null) {
                        listener.onChangeString(timer, userInfoMap.get("mobilephone"));
                    }
                }else{
                    showToast("请修改手机号再获取验证码");
                }

            }
        });

        //选择框点击事件
        viewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide Keyboard
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The same lock rule as above: a picker opens only when the value is empty or the
                // row allows changes.
                if ("".equals(list.get(position).getValue()) || list.get(position).getIsAllowModify() == 1) {
                    if (list.get(position).getDictList().size() > 0
                            && !list.get(position).getEuiFiledName().equals("areaId")
                            && !list.get(position).getEuiFiledName().equals("accountantNoDate")) {
                        // listCertType is rebuilt from the clicked row's names in dictList order,
                        // so the picker's selected index maps back to this row's entries.
                        listCertType.clear();
                        for (int i = 0; i < list.get(position).getDictList().size(); i++) {
                            listCertType.add(list.get(position).getDictList().get(i).getName());
                        }
                        initSelectCertType(viewHolder, position);
                        pvCustomOptions.show();
                    } else if (list.get(position).getEuiFiledName().equals("areaId")) {
                        // The area data must be set and flattened by initItemData before
                        // initAreaSelect hands the three column lists to the picker.
                        dictList = list.get(position).getDictList();
                        initItemData();
                        initAreaSelect(viewHolder, position);
                        pvOptions.show();
                    } else if (list.get(position).getEuiFiledName().equals("accountantNoDate")) {
                        showTime(viewHolder);
                    }
                }
            }
        });

        //eidt过滤表情和限制输入长度
        InputFilter filter = new InputFilter() {
            // 表情
            Pattern emoji =
                    Pattern.compile(
                            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character of the inserted text matches, returning "" drops the whole
                // inserted chunk; returning null accepts it unchanged. This applies to typing and
                // pasting alike.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // A field length of 0 means no limit, so the length filter gets Integer.MAX_VALUE. Filters
        // are replaced on every bind, so a previous row's limit does not remain on a reused
        // holder.
        if (list.get(position).getFieldLength() == 0) {
            viewHolder.etvalue.setFilters(new InputFilter[] {filter, new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        } else {
            viewHolder.etvalue.setFilters(new InputFilter[] {filter, new InputFilter.LengthFilter(list.get(position).getFieldLength())});
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher holds the position it was bound with. It copies the full text into
                // that row's bean and, at the end, into the map.
                list.get(position).setValue(viewHolder.etvalue.getText().toString());
                if (list.get(position).getEuiFiledName().equals("mobilephone")) {
                    // Typing a new non-empty number adds one code row below and rebinds the list;
                    // status stops later keystrokes from adding more. For example, the loaded
                    // number plus one extra digit adds the row once.
                    if (!list.get(position).getValue().isEmpty()
                            && !list.get(position).getValue().equals(phoneNumber)
                            && !status) {
                        ApplyInfoBean.PartnerFieldListBean partnerFieldListBean =
                                new ApplyInfoBean.PartnerFieldListBean();
                        partnerFieldListBean.setFieldName("获取验证码");
                        partnerFieldListBean.setEuiFiledName("code");
                        partnerFieldListBean.setDictList(new ArrayList<>());
                        partnerFieldListBean.setValue("");
                        partnerFieldListBean.setIsNecessary(1);
                        list.add(position + 1, partnerFieldListBean);
                        notifyDataSetChanged();
                        status = true;
                    } else if (!list.get(position).getValue().isEmpty()
                            && list.get(position).getValue().equals(phoneNumber)) {
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getEuiFiledName().equals("code")) {
                                status = false;
                                list.remove(j);
                                notifyDataSetChanged();
                                userInfoMap.remove("code");
                            }
                        }
                    }
                    statusCopy = true;
                }
                // Runs for every text row, so the map holds each field's latest typed text under
                // its field name.
                userInfoMap.put(
                        list.get(position).getEuiFiledName(), viewHolder.etvalue.getText().toString());
            }
        };
        viewHolder.etvalue.addTextChangedListener(watcher);
        // The watcher goes into the tag so the next bind of this holder can remove it before
        // setting new text.
        viewHolder.etvalue.setTag(watcher);

        TextWatcher watcherCode = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String temp = sequence.toString();
                // Codes are capped at six characters: pasting "1234567" is cut to "123456". The
                // setText call re-enters this method with six characters, so it does not cut
                // again, and the cursor is moved to the end.
                if (temp.length() > 6){
                String cut = temp.substring(0,6);
                viewHolder.codeText.setText(cut);
                viewHolder.codeText.requestFocus();
                viewHolder.codeText.setSelection(viewHolder.codeText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code goes into its bean and into the map under "code", the key the mobile
                // watcher removes together with the row.
                list.get(position).setValue(viewHolder.codeText.getText().toString());
                userInfoMap.put(
                        list.get(position).getEuiFiledName(), viewHolder.codeText.getText().toString());
            }
        };
        viewHolder.codeText.addTextChangedListener(watcherCode);
        // codeText also keeps its watcher in its tag.
        viewHolder.codeText.setTag(watcherCode);
    }

    /**
     * Builds a new date picker on each call, limited to the constructor's range and opening at its
     * upper end. Tapping outside the picker does not close it.
     */
    private void showTime(ViewHolder viewHolder) {
        pvTime =
                new TimePickerBuilder(
                        context,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The chosen date is shown as year-month-day in colour c4E5 and
                                // recorded in the map under the date field's key.
                                SimpleDateFormat studyTime = new SimpleDateFormat("yyyy-MM-dd");
                                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.c4E5));
                                viewHolder.tvvalue.setText(studyTime.format(date));
                                userInfoMap.put("accountantNoDate", viewHolder.tvvalue.getText().toString());
                            }
                        })
                        .setOutSideCancelable(false)
                        .setDate(endDate)
                        .setRangDate(startDate, endDate)
                        .build();
        pvTime.show();
    }

    /**
     * Expects dictList, options2Items and options3Items to have been filled by initItemData. The
     * callback turns the selected indices into the deepest real name, and then into that entry's
     * id.
     */
    public void initAreaSelect(ViewHolder viewHolder, int position) {
        pvOptions =
                new OptionsPickerBuilder(
                        context,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2,
                                    int options3, View v) {
                                // tx3 ends as the deepest level that is not "--". That is level
                                // one when both lower columns are "--", level two when only column
                                // three is "--", and level three otherwise.
                                String tx2 = "";
                                String tx3 = dictList.get(options1).getName();
                                // For picks [A, B, "--"] the text shows B and tx3 becomes B. For
                                // [A, "--", "--"] it shows A and tx3 stays A. For [A, B, C] it
                                // shows C.
                                if (options3Items.get(options1).get(options2).get(options3).equals("--")) {
                                    // Display selected drop-down box content
                                    viewHolder.tvvalue.setText(options2Items.get(options1).get(options2));
                                    tx2 = options2Items.get(options1).get(options2);
                                }
                                if (options2Items.get(options1).get(options2).equals("--")
                                        && options3Items.get(options1).get(options2).get(options3).equals("--")) {
                                    viewHolder.tvvalue.setText(dictList.get(options1).getName());
                                } else {
                                    tx3 = tx2;
                                }
                                if (!options3Items.get(options1).get(options2).get(options3).equals("--")) {
                                    viewHolder.tvvalue.setText(
                                            options3Items.get(options1).get(options2).get(options3));
                                    tx3 = options3Items.get(options1).get(options2).get(options3);
                                }
                                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.c4E5));
                                //Add to collection
                                String s = tx3;
                                String s1 = list.get(position).getEuiFiledName();
                                // Only the selected top-level entry is examined. Its own name is
                                // tried first, then the selected second-level child, then that
                                // child's children by name. The matching id is stored as a string
                                // under the row's field name.
                                for (int i = 0; i < list.get(position).getDictList().size(); i++) {
                                    if (i != options1) continue;
                                    if (s.equals(list.get(position).getDictList().get(i).getName())) {
                                        int t = list.get(position).getDictList().get(i).getId();
                                        userInfoMap.put(s1, t + "");
                                    } else {
                                        if (list.get(position).getDictList().get(i).getChild() != null) {
                                            for (int j = 0;
                                                    j < list.get(position).getDictList().get(i).getChild().size();
                                                    j++) {
                                                if (j != options2) continue;
                                                if (s.equals(list.get(position).getDictList().get(i).getChild().get(j)
                                                        .getName())) {
                                                    int t = list.get(position).getDictList().get(i).getChild().get(j)
                                                            .getId();
                                                    userInfoMap.put(s1, t + "");
                                                } else {
                                                    for (int m = 0;
                                                            m < list.get(position).getDictList().get(i).getChild()
                                                                    .get(j)
                                                                    .getChild()
                                                                    .size();
                                                            m++) {
                                                        if (s.equals(list.get(position).getDictList().get(i).getChild()
                                                                .get(j)
                                                                .getChild()
                                                                .get(m)
                                                                .getName())) {
                                                            int t = list.get(position).getDictList().get(i).getChild()
                                                                    .get(j)
                                                                    .getChild()
                                                                    .get(m)
                                                                    .getId();
                                                            userInfoMap.put(s1, t + "");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setSubCalSize(16)
                        .setCancelColor(0xFF000000)
                        .setSubmitColor(0xFF000000)
                        .setTextColorCenter(0xFF000000)
                        .setLabels("", "", "")
                        .isCenterLabel(false)
                        //Wheels do not loop
                        .setCyclic(false, false, false)
                        .setSelectOptions(0, 0, 0)
                        .setOutSideCancelable(false)
                        .isRestoreItem(true)
                        .build();
        // Column one gets the top-level beans directly; columns two and three get the prepared
        // name lists.
        pvOptions.setPicker(dictList, options2Items, options3Items);
    }

    /**
     * Appends, for each top-level entry of dictList, one list of column-two names and a matching
     * list of column-three lists. options2Items.get(i).get(j) and options3Items.get(i).get(j)
     * therefore describe the same second-level entry.
     */
    public void initItemData() {
        for (int i = 0; i < dictList.size(); i++) {
            ArrayList<String> options2Items_temp = new ArrayList<>();
            List<List<String>> options3Items_temp = new ArrayList<>();

            // Null children are treated as no children, because the loop condition checks for null
            // before reading the size.
            for (int j = 0; dictList.get(i).getChild() != null && j < dictList.get(i).getChild().size(); j++) {
                String provinceName = dictList.get(i).getChild().get(j).getName();
                // A second-level name is added unless the top-level name is null, in which case
                // "--" takes its place.
                if (dictList.get(i).getName() != null && dictList.get(i).getChild().size() != 0) {
                    options2Items_temp.add(provinceName);
                } else {
                    options2Items_temp.add("--");
                }
                //Third level: build the data of the third picker column
                List<String> options3Name_temp = new ArrayList<>();
                List<String> options3Items_01 = new ArrayList<>();
                // A second-level entry with a null name, or with no children, gets a single "--"
                // in column three.
                if (dictList.get(i).getChild().get(j).getName() != null
                        && dictList.get(i).getChild().get(j).getChild() != null
                        && dictList.get(i).getChild().get(j).getChild().size() != 0) {
                    for (int c = 0; c < dictList.get(i).getChild().get(j).getChild().size(); c++) {
                        String cityName = dictList.get(i).getChild().get(j).getChild().get(c).getName();
                        options3Items_01.add(cityName);
                    }
                    options3Name_temp.addAll(options3Items_01);
                } else {
                    options3Name_temp.add("--");
                }
                options3Items_temp.add(options3Name_temp);
            }
            // A top-level entry with no children still gets ["--"] in column two and [["--"]] in
            // column three, so both columns stay non-empty and aligned for that entry.
            if (options2Items_temp.isEmpty()) {
                options2Items_temp.add("--");
                List<String> options3Empty = new ArrayList<>();
                options3Empty.add("--");
                options3Items_temp.add(options3Empty);
            }
            options2Items.add(options2Items_temp);
            options3Items.add(options3Items_temp);
        }
    }

    /**
     * Builds the single-column picker over listCertType with a custom layout, whose confirm and
     * cancel views are wired in customLayout.
     */
    public void initSelectCertType(ViewHolder viewHolder, final int position) {
        // A one-element array lets the anonymous callback assign the chosen id. It stays null if
        // no entry's name matches.
        final String[] ivHead = {null};
        //Custom linkage click Sure
        CustomListener customListener = new CustomListener() {
            @Override
            public void customLayout(View view) {
                final BaseTextView tv_cancel;
                final BaseTextView tv_commit;
                tv_commit = view.findViewById(R.id.buyandselect_sure_dialog_edit);
                tv_cancel = view.findViewById(R.id.buyandselect_cancle_dialog_edit);
                tv_commit.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the current wheel position to onOptionsSelect
                                // below before the dialog closes. Cancel only dismisses the
                                // dialog, so nothing is stored.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                tv_cancel.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
            }
        };

        //Custom pop-up box OptionsPickerView Picker
        pvCustomOptions =
                new OptionsPickerBuilder(
                        context,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The chosen name is mapped back to an id by name; if names
                                // repeat, the last matching entry's id wins.
                                String s = listCertType.get(options1);
                                for (int i = 0; i < list.get(position).getDictList().size(); i++) {
                                    if (s.equals(list.get(position).getDictList().get(i).getName())) {
                                        ivHead[0] = list.get(position).getDictList().get(i).getId() + "";
                                    }
                                }
                                //Set the editing information of the user
                                viewHolder.tvvalue.setTextColor(context.getResources().getColor(R.color.c4E5));
                                viewHolder.tvvalue.setText(s);
                                String key = list.get(position).getEuiFiledName();
                                String value = ivHead[0];
                                userInfoMap.put(key, value);
                            }
                        })
                        .setLayoutRes(R.layout.buyandselect_dialog_editinfo, customListener)
                        .setSelectOptions(0)
                        .setOutSideCancelable(false)
                        .build();
        // The wheel starts at index 0, and the index it reports is the one used against
        // listCertType above.
        pvCustomOptions.setPicker(listCertType);
    }

    //Determine if the phone number is valid
    public static boolean isMobileNO(String mobiles) {
        // Accepts a string of exactly 11 characters starting with "1". Ten characters, or eleven
        // starting with "2", fail. The argument must not be null.
        return !(mobiles.length() != 11 || !mobiles.startsWith("1"));
    }

    //Unified Toast
    public void showToast(String string) {
        // Every message in this adapter goes through this one call.
        ToastUtils.showToast(string);
    }

    //Create the countdown timer for the code button; it is handed to the listener, which starts it
    private void codeTick(
            final ViewHolder viewHolder, long millisInFuture, long countDownInterval) {
        // Each tick disables the button and shows the whole seconds left; integer division turns
        // 59400 ms into 59.
        timer =
                new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The code logic when the time runs
                        viewHolder.codeButton.setClickable(false);
                        viewHolder.codeButton.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        // The code logic executed after the end of the countdown
                        viewHolder.codeButton.setText("获取验证码");
                        viewHolder.codeButton.setClickable(true);
                    }
                };
    }

    //在销毁的时候对销毁对象进行判断
    public void clearTimer() {
        // The null check makes repeated calls, or a call before any code was requested, do
        // nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取用户填写的信息
     */
    public Map<String, String> getUserInfo() {
        // Returns the adapter's own map, not a copy, so later edits keep changing what the caller
        // holds.
        return userInfoMap;
    }

    /**
     * Holds every view of the shared row layout. Which of them are visible depends on the row kind
     * chosen in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        BaseTextView star, type;
        BaseTextView tvvalue;
        BaseEditText etvalue;
        RelativeLayout rl;
        BaseImageView select, close;
        LinearLayout bottomView;
        EditText codeText;
        Button codeButton;

        public ViewHolder(View view) {
            super(view);
            star = (BaseTextView) view.findViewById(R.id.buyandselect_tv_edit_star);
            type = (BaseTextView) view.findViewById(R.id.buyandselect_tv_edit_type);
            tvvalue = (BaseTextView) view.findViewById(R.id.buyandselect_tv_edit_value);
            etvalue = (BaseEditText) view.findViewById(R.id.buyandselect_et_edit_value);
            rl = (RelativeLayout) view.findViewById(R.id.buyandselect_rl_edit);
            select = (BaseImageView) view.findViewById(R.id.buyandselect_iv_edit_select);
            close = (BaseImageView) view.findViewById(R.id.buyandselect_iv_edit_delete);
            bottomView = (LinearLayout) view.findViewById(R.id.buyandselect_rl_captcha);//获取验证码布局
            codeText = (EditText) view.findViewById(R.id.buyandselect_ed_validate);//获取验证码的输入框
            codeButton = (Button) view.findViewById(R.id.buyandselect_button_timebutton);//获取验证码按钮
        }
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so inserting or removing a code row changes the row count.
        return list.size();
    }

    //设置点击事件的接口
    public interface OnPriceClickListener {
        /**
         * Receives the countdown, not yet started, together with the number the code should be
         * sent to.
         */
        void onChangeString(CountDownTimer timer, String userInfo);
    }
}
