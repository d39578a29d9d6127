/*
 * Base screen of the app's activities. onCreate runs in a fixed order: route injection, layout,
 * view model, title-bar lookup, then the subclass hooks. initView and initObservers can therefore
 * rely on viewBinding, viewModel and the title-bar fields already being set. The class also owns a
 * single progress dialog, created lazily, shown and hidden through helper methods, and dismissed
 * in onDestroy.
 */
package com.dravetix.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravetix.core.R;
import com.dravetix.core.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Binds the layout from getLayoutId, makes the view model named by the second type argument, and
 * then calls initView and initObservers. A layout that includes layout_title_bar gets its title,
 * right-hand text and back button.
 */
public abstract class BaseLibraryActivity<TBinding extends ViewDataBinding, TViewModel extends BaseViewModel> extends AppCompatActivity {
    protected TBinding viewBinding;
    protected TViewModel viewModel;
    protected Context context;
    protected TextView toolbarTitleRight;
    private TextView toolbarTitle;
    /**
     * Null when the layout has no view with this id, which is why every use checks for null first.
     */
    private View toolbarBack;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initObservers();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the ARouter-annotated fields from the launch intent before any subclass code reads
        // them.
        ARouter.getInstance().inject(this);
        context = this;
        // getLayoutId runs before any content is set, so a screen may request window features there.
        int layoutId = getLayoutId();
        viewBinding = DataBindingUtil.setContentView(this, layoutId);
        // Scoped to this activity, so the same view model instance survives a configuration change
        // while the binding is rebuilt.
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        // findViewById returns null for each id the layout lacks, so screens without the title bar
        // still work.
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitleRight = findViewById(R.id.toolbar_title_right);
        toolbarBack = findViewById(R.id.toolbar_back);
        if (toolbarBack != null) {
            toolbarBack.setOnClickListener(v -> finish());
        }
        initView();
        initObservers();
    }

    @SuppressWarnings("unchecked")
    private Class<TViewModel> viewModelClass() {
        // Walks up from the runtime class to the first parameterized superclass. For a screen
        // declared as extends BaseLibraryActivity<SomeBinding, SomeViewModel>, that superclass is
        // found in one step, and type argument 1 is SomeViewModel.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<TViewModel>) ((ParameterizedType) type).getActualTypeArguments()[1];
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the window title and the title bar's text in step.
        super.setTitle(title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    protected void hiddenBack() {
        if (toolbarBack != null) {
            toolbarBack.setVisibility(View.GONE);
        }
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected void showProgressDialog() {
        // Built on the first call and reused afterwards. It cannot be cancelled, so only
        // hideProgressDialog closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候…");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, so its window is not left attached
        // to a destroyed activity.
        hideProgressDialog();
        super.onDestroy();
    }
}
