package com.bririlia.entry.patrol;

import java.util.List;

/**
 * The hidden perils of a patrol point (/manager/v4/hiddenperils/).
 */
public class HiddenPerilEntry {
    private List<UnqualifiedPatrolDetailEntry> hidden_perils;

    public List<UnqualifiedPatrolDetailEntry> getHidden_perils() {
        return hidden_perils;
    }
}
