package com.bririlia.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity mapped to table "SEARCH_HISTORY".
 */
@Entity
public class SearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private  String  key_world;
    public String getKey_world() {
        return key_world;
    }

    public void setKey_world(String key_world) {
        this.key_world = key_world;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    @Generated(hash = 1010559782)
    public SearchHistory(Long id, String key_world) {
        this.id = id;
        this.key_world = key_world;
    }

    @Generated(hash = 565631181)
    public SearchHistory() {
    }


}
