/*
 * Connects the views of the ArtinforFragment layout to that fragment's fields. These cover the
 * audio controls, text labels, avatar strip, list and organization section. The constructor
 * resolves each view by id under the supplied root and assigns it into the target, so the layout
 * must contain every id listed. unbind then nulls the same set of fields and forgets the target,
 * and a second unbind call is rejected.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.discussionavatarview.DiscussionAvatarView;
import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ArtinforFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until the first unbind, and that null
   * state is the single-use guard.
   */
  private ArtinforFragment target;

  public ArtinforFragment_ViewBinding(ArtinforFragment target, View source) {
    this.target = target;

    // The lookups run in source order. A missing or mistyped view throws with the quoted
    // description, which stops binding partway and leaves the earlier fields assigned.
    target.main_ib = Utils.findRequiredViewAsType(source, R.id.main_ib, "field 'main_ib'", ImageView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    // The field must be a SeekBar or a supertype of it, because the view is cast to SeekBar.class
    // before assignment.
    target.main_sb = Utils.findRequiredViewAsType(source, R.id.main_sb, "field 'main_sb'", SeekBar.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_zn = Utils.findRequiredViewAsType(source, R.id.iv_zn, "field 'iv_zn'", ImageView.class);
    target.tv_zn = Utils.findRequiredViewAsType(source, R.id.tv_zn, "field 'tv_zn'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.tv_artister = Utils.findRequiredViewAsType(source, R.id.tv_artister, "field 'tv_artister'", TextView.class);
    target.tv_artContent = Utils.findRequiredViewAsType(source, R.id.tv_artContent, "field 'tv_artContent'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_introducer = Utils.findRequiredViewAsType(source, R.id.tv_introducer, "field 'tv_introducer'", TextView.class);
    target.iv_zanlist = Utils.findRequiredViewAsType(source, R.id.iv_zanlist, "field 'iv_zanlist'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.ll_zanlist = Utils.findRequiredViewAsType(source, R.id.ll_zanlist, "field 'll_zanlist'", LinearLayout.class);
    // Resolved as the third-party DiscussionAvatarView type, so the layout entry for this id must
    // use that class.
    target.daview = Utils.findRequiredViewAsType(source, R.id.daview, "field 'daview'", DiscussionAvatarView.class);
    target.fl_collect = Utils.findRequiredViewAsType(source, R.id.fl_collect, "field 'fl_collect'", FrameLayout.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    // Here the field name and the layout id differ. The view with id pull_list is stored in
    // mLRecyclerView, and the error message names the field, not the id.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.ll_origanizefor = Utils.findRequiredViewAsType(source, R.id.ll_origanizefor, "field 'll_origanizefor'", LinearLayout.class);
    // In this layout the organization head is only required to be an ImageView.
    // ArterinforFragment_ViewBinding requires RoundImageView for the same id name.
    target.iv_origanizeHead = Utils.findRequiredViewAsType(source, R.id.iv_origanizeHead, "field 'iv_origanizeHead'", ImageView.class);
    target.tv_organizeAttention = Utils.findRequiredViewAsType(source, R.id.tv_organizeAttention, "field 'tv_organizeAttention'", TextView.class);
    target.tv_origanizeName = Utils.findRequiredViewAsType(source, R.id.tv_origanizeName, "field 'tv_origanizeName'", TextView.class);
    target.tv_workArtCount = Utils.findRequiredViewAsType(source, R.id.tv_workArtCount, "field 'tv_workArtCount'", TextView.class);
    target.ll_organize = Utils.findRequiredViewAsType(source, R.id.ll_organize, "field 'll_organize'", LinearLayout.class);
    target.ll_organizeFocuse = Utils.findRequiredViewAsType(source, R.id.ll_organizeFocuse, "field 'll_organizeFocuse'", LinearLayout.class);
    target.iv_origanizeFocuse = Utils.findRequiredViewAsType(source, R.id.iv_origanizeFocuse, "field 'iv_origanizeFocuse'", ImageView.class);
    target.tv_origanizeFocuse = Utils.findRequiredViewAsType(source, R.id.tv_origanizeFocuse, "field 'tv_origanizeFocuse'", TextView.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtinforFragment target = this.target;
    // A second unbind call fails here, before any field is touched, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields assigned in the constructor, so the fragment no longer refers to views of
    // a destroyed layout. A newly bound view also needs a matching line here, or it stays
    // reachable.
    target.main_ib = null;
    target.ll_download = null;
    target.main_sb = null;
    target.iv_vip = null;
    target.iv_zn = null;
    target.tv_zn = null;
    target.tv_current = null;
    target.tv_all = null;
    target.tv_artName = null;
    target.tv_artister = null;
    target.tv_artContent = null;
    target.tv_introduce = null;
    target.tv_introducer = null;
    target.iv_zanlist = null;
    target.iv_collect = null;
    target.tv_attention = null;
    target.ll_zanlist = null;
    target.daview = null;
    target.fl_collect = null;
    target.ll_number = null;
    target.ll_detail = null;
    target.mLRecyclerView = null;
    target.ll_audio = null;
    target.ll_origanizefor = null;
    target.iv_origanizeHead = null;
    target.tv_organizeAttention = null;
    target.tv_origanizeName = null;
    target.tv_workArtCount = null;
    target.ll_organize = null;
    target.ll_organizeFocuse = null;
    target.iv_origanizeFocuse = null;
    target.tv_origanizeFocuse = null;
    target.ll_details = null;
  }
}
