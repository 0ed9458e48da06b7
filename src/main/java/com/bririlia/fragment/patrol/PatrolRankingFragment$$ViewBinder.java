/*
 * Binds four required views from the given source into the fields of a PatrolRankingFragment and
 * clears them again on unbind. bind hands the work to InnerUnbinder, whose constructor does each
 * lookup and keeps the target so that unbind can later null the same fields.
 */
package com.bririlia.fragment.patrol;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.RankChart;

public class PatrolRankingFragment$$ViewBinder<T extends PatrolRankingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRankingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Butter Knife's findRequiredViewAsType throws if the id is absent from the source or the
      // view is not of the given class, so binding fails at once rather than leaving a null field.
      target.mRankChart = finder.findRequiredViewAsType(source, R.id.rank_chart, "field 'mRankChart'", RankChart.class);
      target.mCompany = finder.findRequiredViewAsType(source, R.id.rank_company, "field 'mCompany'", TextView.class);
      target.mCount = finder.findRequiredViewAsType(source, R.id.rank_count, "field 'mCount'", TextView.class);
      target.mNum = finder.findRequiredViewAsType(source, R.id.rank_num, "field 'mNum'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRankChart = null;
      target.mCompany = null;
      target.mCount = null;
      target.mNum = null;

      this.target = null;
    }
  }
}
