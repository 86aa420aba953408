/*
 * A greenDAO entity of five String columns and an autoincrement key. The column names are generic,
 * so what each holds is set by the screen that maps the draft onto them, not by this class.
 */
package app.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The local journal draft (table JOURNAL_EDIT_ENTRY, one row); JournalEditContentActivity maps
 * title, content, cover, categories and keyword onto nickname, avatar, phone, remark and region.
 */
@Entity(nameInDb = "JOURNAL_EDIT_ENTRY")
public class UserProfile {

    /**
     * A Long key with autoincrement: a draft built with a null id gets a new key on insert, while
     * one that keeps its id stands for the row already stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String nickname;
    private String avatar;
    private String phone;
    private String remark;
    private String region;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
