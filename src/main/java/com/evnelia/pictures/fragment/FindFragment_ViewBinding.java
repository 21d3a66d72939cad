/*
 * Wires sixteen views of a FindFragment's layout into its fields by resource id and releases them
 * on unbind. The constructor fills every field in one pass over the source view, so each listed id
 * must exist in the inflated layout with a compatible view type. unbind nulls the same fields and
 * then refuses a second call.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * 类描述: FindFragment_ViewBinding 视图绑定类
 */
public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Its null value is the cleared-state flag checked at
   * the start of unbind.
   */
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with the quoted field name in the
    // message. Once binding succeeds, FindFragment's listeners can use these fields without null
    // checks.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.tab_fragment = Utils.findRequiredViewAsType(source, R.id.tab_fragment, "field 'tab_fragment'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.fl_sao = Utils.findRequiredViewAsType(source, R.id.fl_sao, "field 'fl_sao'", FrameLayout.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    // grid_type and grid_theme are requested as MyGridView, so the layout must use that class at
    // these ids.
    target.grid_type = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'grid_type'", MyGridView.class);
    target.grid_theme = Utils.findRequiredViewAsType(source, R.id.grid_theme, "field 'grid_theme'", MyGridView.class);
    target.rg_format = Utils.findRequiredViewAsType(source, R.id.rg_format, "field 'rg_format'", RadioGroup.class);
    target.rb_news = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rb_news'", RadioButton.class);
    target.rb_hot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rb_hot'", RadioButton.class);
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_three'", RadioButton.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.fab_top = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fab_top'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the null check above.
    this.target = null;

    // Dropping these references releases the view tree while the fragment object lives on. Any
    // FindFragment code that touches these fields afterwards sees null.
    target.drawer_layout = null;
    target.tab_fragment = null;
    target.view_pager = null;
    target.fl_sao = null;
    target.rg_group = null;
    target.grid_type = null;
    target.grid_theme = null;
    target.rg_format = null;
    target.rb_news = null;
    target.rb_hot = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.btn_commit = null;
    target.btn_reset = null;
    target.fab_top = null;
  }
}
