/*
 * Wires each view field of NetHorseDetailActivity to its widget in the inflated layout, and later
 * clears those fields again. bind hands the target, finder and source to InnerUnbinder. Its
 * constructor does every lookup at once and keeps the target, and its unbind nulls each field it
 * set and then drops the target, so calls must go bind first, then unbind at most once. The
 * lookups and the clearing list the same 23 fields, so a field added to one list must also be
 * added to the other.
 */
package com.bririlia.activity.patrol.net.horse;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

/**
 * Typed on T so one binder also serves any subclass of the activity; the fields it assigns must be
 * visible from this package.
 */
public class NetHorseDetailActivity$$ViewBinder<T extends NetHorseDetailActivity> implements ViewBinder<T> {

    /**
     * Beyond constructing the unbinder it does nothing, so every lookup happens during this call,
     * and the returned Unbinder is the only handle for clearing the fields.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
      return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Its only state is the target, which also tells whether the bindings are still live.
     */
    protected static class InnerUnbinder<T extends NetHorseDetailActivity> implements Unbinder {

        /**
         * Non-null from construction until unbind, null afterwards.
         */
        protected T target;

        /**
         * If a required id is absent or its view has another type, the finder throws here, and
         * fields assigned before that point stay set.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted string only labels the field in the finder's error message; the id and
            // class arguments decide which view is found and what it is cast to.
            target.patrolManualDetailCompanyName = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_company_name, "field 'patrolManualDetailCompanyName'", TextView.class);
            target.patrolManualDetailCompanyAddress = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_company_address, "field 'patrolManualDetailCompanyAddress'", TextView.class);
            target.patrolManualDetailFireCharger = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_fire_charger, "field 'patrolManualDetailFireCharger'", TextView.class);
            target.patrolManualDetailPhone = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_phone, "field 'patrolManualDetailPhone'", TextView.class);
            target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
            target.patrolManualDetailFindPerson = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_find_person, "field 'patrolManualDetailFindPerson'", TextView.class);
            target.patrolManualDetailFindTime = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_find_time, "field 'patrolManualDetailFindTime'", TextView.class);
            target.patrolManualDetailRectifyTime = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_rectify_time, "field 'patrolManualDetailRectifyTime'", TextView.class);
            // Icons are looked up as ImageView, so the layout element with this id must be an
            // ImageView or a subclass of it.
            target.patrolManualDetailLocationIcon = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_location_icon, "field 'patrolManualDetailLocationIcon'", ImageView.class);
            target.patrolManualDetailLocationHint = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_location_hint, "field 'patrolManualDetailLocationHint'", TextView.class);
            target.patrolManualDetailLocationContent = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_location_content, "field 'patrolManualDetailLocationContent'", TextView.class);
            target.patrolManualDetailDescIcon = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_desc_icon, "field 'patrolManualDetailDescIcon'", ImageView.class);
            target.patrolManualDetailDescHint = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_desc_hint, "field 'patrolManualDetailDescHint'", TextView.class);
            target.patrolManualDetailDescContent = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_desc_content, "field 'patrolManualDetailDescContent'", TextView.class);
            target.patrolManualDetailLocationContentRepair = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_location_content_repair, "field 'patrolManualDetailLocationContentRepair'", TextView.class);
            target.patrolManualDetailDescContentRepair = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_desc_content_repair, "field 'patrolManualDetailDescContentRepair'", TextView.class);
            target.patrolManualDetailRepairLayout = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_repair_layout, "field 'patrolManualDetailRepairLayout'", LinearLayout.class);
            target.patrolManualDetailLocationIconRepair = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_location_icon_repair, "field 'patrolManualDetailLocationIconRepair'", ImageView.class);
            target.patrolManualDetailLocationHintRepair = finder.findRequiredViewAsType(source, R.id.patrol_manual_detail_location_hint_repair, "field 'patrolManualDetailLocationHintRepair'", TextView.class);
            target.findManualDetailConfirm = finder.findRequiredViewAsType(source, R.id.find_manual_detail_confirm, "field 'findManualDetailConfirm'", TextView.class);
            // The activity removes and adds children in this container and the next one, so both
            // must be LinearLayouts.
            target.mHiddenPerilPicture = finder.findRequiredViewAsType(source, R.id.hidden_peril_picture, "field 'mHiddenPerilPicture'", LinearLayout.class);
            target.mRepairPicture = finder.findRequiredViewAsType(source, R.id.repaired_picture, "field 'mRepairPicture'", LinearLayout.class);
            // The activity copies this view's layout params onto every picture it adds.
            target.mImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        }

        /**
         * Nulls every field so the activity no longer holds the views, then clears target.
         */
        @Override public void unbind() {
            T target = this.target;
            // A second call finds target already null and fails here rather than doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.patrolManualDetailCompanyName = null;
            target.patrolManualDetailCompanyAddress = null;
            target.patrolManualDetailFireCharger = null;
            target.patrolManualDetailPhone = null;
            target.textView = null;
            target.patrolManualDetailFindPerson = null;
            target.patrolManualDetailFindTime = null;
            target.patrolManualDetailRectifyTime = null;
            target.patrolManualDetailLocationIcon = null;
            target.patrolManualDetailLocationHint = null;
            target.patrolManualDetailLocationContent = null;
            target.patrolManualDetailDescIcon = null;
            target.patrolManualDetailDescHint = null;
            target.patrolManualDetailDescContent = null;
            target.patrolManualDetailLocationContentRepair = null;
            target.patrolManualDetailDescContentRepair = null;
            target.patrolManualDetailRepairLayout = null;
            target.patrolManualDetailLocationIconRepair = null;
            target.patrolManualDetailLocationHintRepair = null;
            target.findManualDetailConfirm = null;
            target.mHiddenPerilPicture = null;
            target.mRepairPicture = null;
            target.mImage = null;

            // Cleared only after all fields, so the check above trips on any later call.
            this.target = null;
        }
    }
}
