/*
 * The entity holds only its autoincrement key, and a new row built with a null id gets one from
 * the database on insert.
 */
package app.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A cached splash cover (table SPLASH_ENTRY).
 */
@Entity(nameInDb = "SPLASH_ENTRY")
public class SplashEntry {

    @Id(autoincrement = true)
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
