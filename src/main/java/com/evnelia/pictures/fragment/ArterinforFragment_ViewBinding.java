/*
 * Connects the views of the ArterinforFragment layout to the fragment's fields, and later releases
 * them. The constructor looks up each view by id inside the given root view and stores it in the
 * matching field of the target. It must therefore run after the layout is inflated and before the
 * fragment reads any of these fields. unbind clears every field and drops the target, and it works
 * only once per binding.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class ArterinforFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ArterinforFragment target;

  public ArterinforFragment_ViewBinding(ArterinforFragment target, View source) {
    this.target = target;

    // Each lookup searches only within source, not the whole window. If the id is absent or the
    // view has another type, it fails with an exception whose message uses the quoted field
    // description. One failed lookup aborts the rest of the constructor, and the fields assigned
    // before it stay set.
    target.list_data = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'list_data'", RecyclerView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundImageView.class);
    target.ll_arthome = Utils.findRequiredViewAsType(source, R.id.ll_arthome, "field 'll_arthome'", LinearLayout.class);
    target.tv_artister = Utils.findRequiredViewAsType(source, R.id.tv_artister, "field 'tv_artister'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_idenity = Utils.findRequiredViewAsType(source, R.id.tv_idenity, "field 'tv_idenity'", TextView.class);
    target.tv_worksCount = Utils.findRequiredViewAsType(source, R.id.tv_worksCount, "field 'tv_worksCount'", TextView.class);
    target.tv_arterAttention = Utils.findRequiredViewAsType(source, R.id.tv_arterAttention, "field 'tv_arterAttention'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.ll_focuse = Utils.findRequiredViewAsType(source, R.id.ll_focuse, "field 'll_focuse'", LinearLayout.class);
    target.iv_focuse = Utils.findRequiredViewAsType(source, R.id.iv_focuse, "field 'iv_focuse'", ImageView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    // This id is cast to RoundImageView, so the layout must declare that class or a subclass for
    // it, or the lookup fails.
    target.iv_origanizeHead = Utils.findRequiredViewAsType(source, R.id.iv_origanizeHead, "field 'iv_origanizeHead'", RoundImageView.class);
    target.tv_organizeAttention = Utils.findRequiredViewAsType(source, R.id.tv_organizeAttention, "field 'tv_organizeAttention'", TextView.class);
    target.tv_origanizeName = Utils.findRequiredViewAsType(source, R.id.tv_origanizeName, "field 'tv_origanizeName'", TextView.class);
    target.tv_workArtCount = Utils.findRequiredViewAsType(source, R.id.tv_workArtCount, "field 'tv_workArtCount'", TextView.class);
    target.ll_organize = Utils.findRequiredViewAsType(source, R.id.ll_organize, "field 'll_organize'", LinearLayout.class);
    target.ll_organizeFocuse = Utils.findRequiredViewAsType(source, R.id.ll_organizeFocuse, "field 'll_organizeFocuse'", LinearLayout.class);
    target.iv_origanizeFocuse = Utils.findRequiredViewAsType(source, R.id.iv_origanizeFocuse, "field 'iv_origanizeFocuse'", ImageView.class);
    target.tv_origanizeFocuse = Utils.findRequiredViewAsType(source, R.id.tv_origanizeFocuse, "field 'tv_origanizeFocuse'", TextView.class);
    target.ll_origanizeInfor = Utils.findRequiredViewAsType(source, R.id.ll_origanizeInfor, "field 'll_origanizeInfor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArterinforFragment target = this.target;
    // The first call nulled target, so reaching here means unbind is being called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view tree after its view is
    // gone. Any field left out here would keep that tree reachable.
    target.list_data = null;
    target.iv_img = null;
    target.ll_arthome = null;
    target.tv_artister = null;
    target.tv_address = null;
    target.tv_idenity = null;
    target.tv_worksCount = null;
    target.tv_arterAttention = null;
    target.tv_home = null;
    target.ll_focuse = null;
    target.iv_focuse = null;
    target.tv_focus = null;
    target.iv_origanizeHead = null;
    target.tv_organizeAttention = null;
    target.tv_origanizeName = null;
    target.tv_workArtCount = null;
    target.ll_organize = null;
    target.ll_organizeFocuse = null;
    target.iv_origanizeFocuse = null;
    target.tv_origanizeFocuse = null;
    target.ll_origanizeInfor = null;
  }
}
