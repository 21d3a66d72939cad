/*
 * Looks up nine views by resource id in the fragment's root view and assigns them to
 * OriganizeIntroduceFragment's fields, then clears them on unbind. Every lookup uses
 * Utils.findRequiredViewAsType, so each id must be present in the inflated layout with a
 * compatible type. The field ll_organizeComment is filled from R.id.ll_artistComment, which is why
 * the fragment's click handler checks that id. lv_data is fetched as an XRecyclerView, so the
 * fragment can use its paging calls.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OriganizeIntroduceFragment_ViewBinding implements Unbinder {
  private OriganizeIntroduceFragment target;

  public OriganizeIntroduceFragment_ViewBinding(OriganizeIntroduceFragment target, View source) {
    this.target = target;

    target.tv_introducetitle = Utils.findRequiredViewAsType(source, R.id.tv_introducetitle, "field 'tv_introducetitle'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_introduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'll_introduce'", LinearLayout.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.recy_data = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recy_data'", RecyclerView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", XRecyclerView.class);
    target.ll_organize = Utils.findRequiredViewAsType(source, R.id.ll_organize, "field 'll_organize'", LinearLayout.class);
    target.ll_organizeComment = Utils.findRequiredViewAsType(source, R.id.ll_artistComment, "field 'll_organizeComment'", LinearLayout.class);
    target.ll_lifeTime = Utils.findRequiredViewAsType(source, R.id.ll_lifeTime, "field 'll_lifeTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw instead of silently running
    // again.
    OriganizeIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_introducetitle = null;
    target.ll_more = null;
    target.ll_introduce = null;
    target.tv_introduce = null;
    target.recy_data = null;
    target.lv_data = null;
    target.ll_organize = null;
    target.ll_organizeComment = null;
    target.ll_lifeTime = null;
  }
}
