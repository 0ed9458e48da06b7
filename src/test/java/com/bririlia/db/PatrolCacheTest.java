/*
 * Checks the offline patrol cache. A report, a point, a hidden peril, its picture and an item are
 * inserted through the application's shared DaoSession, each child carrying the generated id of
 * its parent. They are then read back through a new session by following the relation getters down
 * from the report and back up from the point.
 */
package com.bririlia.db;

import static org.junit.Assert.assertEquals;

import com.bririlia.GlobalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The offline patrol cache: rows saved as the patrol screens save them come back through the relation getters. */
@RunWith(RobolectricTestRunner.class)
public class PatrolCacheTest {

    @Test
    public void savedReportReadsBackThroughItsRelations() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        DaoSession session = app.getDaoSession();

        // A null id lets insert assign the key. The code that follows reads that key back through
        // getId() on the same object.
        PatrolReport report = new PatrolReport(null, "r1", true, false);
        session.getPatrolReportDao().insert(report);
        PatrolPoint point = new PatrolPoint(null, "p1", report.getId(), true);
        session.getPatrolPointDao().insert(point);
        // The peril gets its id only when it is inserted, so it has to go in before the picture
        // and the item that refer to it.
        HiddenPeril peril = new HiddenPeril(null, "0", null, "c1", "c2", "2024-01-01", "3,7,", "leak", false);
        session.getHiddenPerilDao().insert(peril);
        session.getPictureDao().insert(new Picture(null, "/sdcard/a.jpg", peril.getId()));
        session.getPatrolItemDao().insert(new PatrolItem(null, "i1", "0", null, point.getId(), peril.getId()));

        // A fresh session reads the rows from the database, not from the app session's identity scope.
        session = new DaoMaster(app.getDb()).newSession();

        // IsNet true and IsSubmit false match the two flags r1 was created with, so exactly one
        // report is expected.
        List<PatrolReport> reports = session.getPatrolReportDao().queryBuilder()
                .where(PatrolReportDao.Properties.IsNet.eq(true), PatrolReportDao.Properties.IsSubmit.eq(false)).list();
        assertEquals(1, reports.size());
        List<PatrolPoint> points = reports.get(0).getMPatrolPoints();
        assertEquals("p1", points.get(0).getPatrol_point_id());
        // Report_id on the point holds the report's generated key, so unique() finds the single
        // point inserted for it.
        assertEquals(point.getId(), session.getPatrolPointDao().queryBuilder()
                .where(PatrolPointDao.Properties.Report_id.eq(report.getId())).unique().getId());
        List<PatrolItem> items = points.get(0).getMPatrolItems();
        assertEquals("i1", items.get(0).getPatrol_item_id());
        // For an item, the perils getter yields one HiddenPeril, resolved from the peril id the
        // item was given.
        HiddenPeril readPeril = items.get(0).getMHiddenPerils();
        assertEquals("leak", readPeril.getHidden_peril_explain());
        assertEquals("/sdcard/a.jpg", readPeril.getMPictures().get(0).getPath());
        // The point's report getter walks the relation the other way, from child to parent.
        assertEquals("r1", points.get(0).getMPatrolReport().getPatrol_report_id());
    }
}
