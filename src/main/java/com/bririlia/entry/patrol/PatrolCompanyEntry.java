package com.bririlia.entry.patrol;

/**
 * The same company row as CompanysEntry, read through getPatrolCompanyList (same path).
 */
public class PatrolCompanyEntry extends CompanysEntry {
}
