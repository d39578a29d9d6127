/*
 * Looks up the "mine" page's seven text views by id once, in the constructor. These are the user
 * name shown at the top and the entries for friends, about, feedback, agreement, privacy and
 * logout. Each view stays in a final field, and an id missing from the layout gives null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class FragmentMineBinding extends PlainBinding {
    public final TextView tvUserName;
    public final TextView tvFriend;
    public final TextView tvAbout;
    public final TextView tvFeedback;
    public final TextView tvAgreement;
    public final TextView tvPrivacy;
    public final TextView tvLogout;

    protected FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The lookups only find views; nothing here sets text or listeners, so the owning screen
        // fills them.
        tvUserName = root.findViewById(R.id.tvUserName);
        tvFriend = root.findViewById(R.id.tvFriend);
        tvAbout = root.findViewById(R.id.tvAbout);
        tvFeedback = root.findViewById(R.id.tvFeedback);
        tvAgreement = root.findViewById(R.id.tvAgreement);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
        tvLogout = root.findViewById(R.id.tvLogout);
    }
}
