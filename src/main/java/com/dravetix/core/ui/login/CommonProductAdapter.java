/*
 * Shows products as a single-choice list, with each row carrying a name, a description, a
 * struck-through old price, the current price and a feature summary. The selection lives in the
 * checked flag of each CheckableBean in the inherited list. Binding reads that flag to set the
 * radio button and the row background. A row click rewrites the flags and redraws every row.
 */
package com.dravetix.core.ui.login;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravetix.core.R;
import com.dravetix.core.base.BaseBindingAdapter;
import com.dravetix.core.base.BindingViewHolder;
import com.dravetix.core.bean.CheckableBean;
import com.dravetix.core.databinding.RvCommonProductBinding;
import com.dravetix.core.net.common.vo.ProductVO;
import com.dravetix.core.utils.Linq;

public class CommonProductAdapter extends BaseBindingAdapter<RvCommonProductBinding, CheckableBean<ProductVO>> {
    public CommonProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingViewHolder<RvCommonProductBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rv_common_product, parent, false);
        return new BindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<RvCommonProductBinding> holder, int position) {
        CheckableBean<ProductVO> bean = list.get(position);
        ProductVO data = bean.getData();
        RvCommonProductBinding viewBinding = holder.viewBinding;

        viewBinding.tvProductName.setText(data.getName());
        viewBinding.tvProductDesc.setText(data.getDescription());

        viewBinding.tvOldPrice.setText(data.getOldPrice().toString());
        viewBinding.tvOldPrice.setPaintFlags(viewBinding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewBinding.tvCurrentPrice.setText(data.getPrice().toString());

        viewBinding.tvProductDesc.setText(data.getDescription());
        visibleOrGone(viewBinding.tvProductDesc);

        viewBinding.tvProductFeatures.setText(getProductFeatureStr(data));
        visibleOrGone(viewBinding.tvProductFeatures);

        // Both branches set the radio state and the background, because a recycled holder keeps
        // whatever the previous row left on it.
        if (bean.isChecked()) {
            viewBinding.rbProductItem.setChecked(true);
            viewBinding.llProductWrapper.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_common_product_item_checked));
        } else {
            viewBinding.rbProductItem.setChecked(false);
            viewBinding.llProductWrapper.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_common_product_item));
        }

        // The listener captures this row's bean. Clearing every flag and then checking this bean
        // leaves exactly one row checked. notifyDataSetChanged then rebinds all rows, so the row
        // that was checked before loses its highlight.
        viewBinding.llProductWrapper.setOnClickListener(view -> {
            clearChecked();
            bean.setChecked(true);
            notifyDataSetChanged();
        });
    }

    /**
     * Unchecks every bean in the list. It changes only the flags, so the caller must trigger the
     * redraw.
     */
    private void clearChecked() {
        for (int i = 0; i < list.size(); i++) {
            CheckableBean<ProductVO> bean = list.get(i);
            if (bean.isChecked()) {
                bean.setChecked(false);
            }
        }
    }

    /**
     * Hides a text view whose text is empty or only whitespace, and shows it otherwise. The
     * explicit VISIBLE branch is needed because a recycled view may have been hidden for an
     * earlier row.
     */
    private void visibleOrGone(TextView view) {
        if (view.getText().toString().trim().length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one line per feature and joins the lines with newlines. Each line has a check mark
     * and the feature description, then the amount limit if one is set, then the validity period
     * if one is set.
     */
    private String getProductFeatureStr(ProductVO vo) {
        return Linq.of(vo.getProductFeatures()).map(productFeature -> {
            StringBuilder builder = new StringBuilder();

            builder.append("✔ " + productFeature.getFeature().getDesc());

            if (productFeature.isLimitAmount()) {
                // With no amount description, the raw amount follows a quantity label; otherwise
                // the description replaces it. For example, an amount of 3 with an empty
                // description appends the label and then 3.
                if (TextUtils.isEmpty(productFeature.getAmountDesc())) {
                    builder.append(", 数量：" + productFeature.getAmount());
                } else {
                    builder.append(",  " + productFeature.getAmountDesc());
                }
            }

            if (productFeature.isLimitExpireTime()) {
                // The length is followed directly by the unit's description, so a length of 30
                // prints 30 and then the unit text.
                builder.append("，有效期" + productFeature.getExpireLength() + productFeature.getExpireUnit().getDesc());
            }

            return builder.toString();
        }).join("\n");
    }
}
