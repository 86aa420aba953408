/*
 * A greenDAO entity with an autoincrement key, a name and one flag, mapped to its table by the
 * annotations.
 */
package app.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A voice message already played (table TIMSOUND_MSG_READ): name is the message UUID.
 */
@Entity(nameInDb = "TIMSOUND_MSG_READ")
public class ToggleItem {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    /**
     * A primitive boolean, so a row whose flag was never set reads false.
     */
    private boolean enabled;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
