/*
 * ARouter injection helper for UseProtocolActivity: given the activity, it copies the url, title
 * and companyName string extras from its launching intent into the fields of the same names.
 */
package com.dravetix.phonelocation.ui.activitys.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UseProtocolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UseProtocolActivity substitute = (UseProtocolActivity)target;
    // getStringExtra returns null for a missing key, so an absent extra leaves its field null. The
    // fields are package-private, so this class in the same package can assign them directly.
    substitute.companyName = substitute.getIntent().getStringExtra("companyName");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
