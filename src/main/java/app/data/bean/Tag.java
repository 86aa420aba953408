package app.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A group whose message notifications are muted (table IMGROUP_MESSAGE_PUSH): name is the group id.
 */
@Entity(nameInDb = "IMGROUP_MESSAGE_PUSH")
public class Tag {

    @Id(autoincrement = true)
    private Long id;
    private String name;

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
}
