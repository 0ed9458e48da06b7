/*
 * Fills and clears the four view fields of NFCInfoDetailActivity. bind returns an InnerUnbinder
 * whose constructor looks up each view by id in the given source and casts it to its field type,
 * and whose unbind later sets the same fields back to null.
 */
package com.bririlia.nfc;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NFCInfoDetailActivity$$ViewBinder <T extends NFCInfoDetailActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<T>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends NFCInfoDetailActivity> implements Unbinder {
		protected T target;

		/**
		 * Each lookup is required, so a layout missing any of these ids fails here instead of
		 * leaving a null field.
		 */
		protected InnerUnbinder(final T target, final Finder finder, final Object source) {
			this.target = target;
			target.mTagFlow = finder.findRequiredViewAsType(source, R.id.nfc_info_detail_tag_flow, "field 'mTagFlow'", TagFlowLayout.class);
			target.mLocation = finder.findRequiredViewAsType(source, R.id.nfc_info_detail_location, "field 'mLocation'", TextView.class);
			target.mDutyOfficer = finder.findRequiredViewAsType(source, R.id.nfc_info_detail_duty_officer, "field 'mDutyOfficer'", TextView.class);
			target.mPatrolNumber = finder.findRequiredViewAsType(source, R.id.nfc_info_detail_patrol_number, "field 'mPatrolNumber'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind call throws, because target is cleared at the end of the first.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.mTagFlow = null;
			target.mLocation = null;
			target.mDutyOfficer = null;
			target.mPatrolNumber = null;

			this.target = null;
		}
	}
}
