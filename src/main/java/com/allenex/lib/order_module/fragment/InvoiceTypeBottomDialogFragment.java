/*
 * Shows up to three choices inside a bottom dialog, one for each invoice link (pdf, ofd, xml)
 * passed in as arguments. getInstance packs the links into a Bundle. initView reads them back and
 * finds the three text views, and initData relies on the fields that initView sets. initData hides
 * each choice whose link is empty and wires a click listener on all three. A tap hands the link to
 * the system as an ACTION_VIEW intent and then dismisses the parent fragment, which the cast
 * requires to be a BottomDialog.
 */
package com.allenex.lib.order_module.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.order_module.R;

public class InvoiceTypeBottomDialogFragment extends BaseFragment {


    private BaseTextView order_tv_pdf_invoiceTypeBottomDialogFragment, order_tv_ofd_invoiceTypeBottomDialogFragment, order_tv_xml_invoiceTypeBottomDialogFragment;
    /**
     * These link strings are read from the arguments. Any of them may be empty, and then its
     * choice is hidden in initData.
     */
    private String pdf, ofd, xml;

    @Override
    public void initView() {
        pdf = getArguments().getString("pdf");
        ofd = getArguments().getString("ofd");
        xml = getArguments().getString("xml");
        order_tv_pdf_invoiceTypeBottomDialogFragment = mView.findViewById(R.id.order_tv_pdf_invoiceTypeBottomDialogFragment);
        order_tv_ofd_invoiceTypeBottomDialogFragment = mView.findViewById(R.id.order_tv_ofd_invoiceTypeBottomDialogFragment);
        order_tv_xml_invoiceTypeBottomDialogFragment = mView.findViewById(R.id.order_tv_xml_invoiceTypeBottomDialogFragment);
    }


    /**
     * The keys pdf, ofd and xml written here must match the keys read in initView. The private
     * link fields are only ever filled from this arguments Bundle.
     */
    public static InvoiceTypeBottomDialogFragment getInstance(String pdf, String ofd, String xml) {
        InvoiceTypeBottomDialogFragment fragment = new InvoiceTypeBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pdf", pdf);
        bundle.putString("ofd", ofd);
        bundle.putString("xml", xml);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        if (StringUtil.isEmpty(pdf)) {
            //无pdf可展示
            order_tv_pdf_invoiceTypeBottomDialogFragment.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(ofd)) {
            //无ofd可展示
            order_tv_ofd_invoiceTypeBottomDialogFragment.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(xml)) {
            //无xml可展示
            order_tv_xml_invoiceTypeBottomDialogFragment.setVisibility(View.GONE);
        }
        // Listeners are also attached to hidden choices, but a view set to GONE receives no taps,
        // so only the visible choices can launch a link.
        ButtonUtils.setClickListener(order_tv_pdf_invoiceTypeBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // The intent carries the parsed link and no MIME type, so the system picks a
                // handler from the link alone. The dialog is dismissed only after startActivity
                // returns.
                i.setData(Uri.parse(pdf));
                startActivity(i);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(order_tv_ofd_invoiceTypeBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(ofd));
                startActivity(i);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(order_tv_xml_invoiceTypeBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(xml));
                startActivity(i);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_invoicetypebottomdialog;
    }

}
