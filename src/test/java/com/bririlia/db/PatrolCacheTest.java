package com.bririlia.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bririlia.utils.db.MySqlLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The offline patrol cache: rows saved as the patrol screens save them come back through the relation getters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolCacheTest {

    @Test
    public void savedReportReadsBackThroughItsRelations() {
        MySqlLiteOpenHelper helper = new MySqlLiteOpenHelper(RuntimeEnvironment.getApplication(), "notes-db", null);
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();

        PatrolReport report = new PatrolReport(null, "r1", true, false);
        session.getPatrolReportDao().insert(report);
        PatrolPoint point = new PatrolPoint(null, "p1", report.getId(), true);
        session.getPatrolPointDao().insert(point);
        HiddenPeril peril = new HiddenPeril(null, "0", null, "c1", "c2", "2024-01-01", "3,7,", "leak", false);
        session.getHiddenPerilDao().insert(peril);
        session.getPictureDao().insert(new Picture(null, "/sdcard/a.jpg", peril.getId()));
        session.getPatrolItemDao().insert(new PatrolItem(null, "i1", "0", null, point.getId(), peril.getId()));

        // A fresh session on a reopened helper reads from the file, not from the identity scope.
        helper.close();
        helper = new MySqlLiteOpenHelper(RuntimeEnvironment.getApplication(), "notes-db", null);
        session = new DaoMaster(helper.getWritableDatabase()).newSession();

        List<PatrolReport> reports = session.getPatrolReportDao().queryBuilder()
                .where(PatrolReportDao.Properties.IsNet.eq(true), PatrolReportDao.Properties.IsSubmit.eq(false)).list();
        assertEquals(1, reports.size());
        List<PatrolPoint> points = reports.get(0).getMPatrolPoints();
        assertEquals("p1", points.get(0).getPatrol_point_id());
        assertEquals(point.getId(), session.getPatrolPointDao().queryBuilder()
                .where(PatrolPointDao.Properties.Report_id.eq(report.getId())).unique().getId());
        List<PatrolItem> items = points.get(0).getMPatrolItems();
        assertEquals("i1", items.get(0).getPatrol_item_id());
        HiddenPeril readPeril = items.get(0).getMHiddenPerils();
        assertEquals("leak", readPeril.getHidden_peril_explain());
        assertEquals("/sdcard/a.jpg", readPeril.getMPictures().get(0).getPath());
        assertEquals("r1", points.get(0).getMPatrolReport().getPatrol_report_id());
    }
}
