/*
 * Stores a list of photo album beans in one database column as JSON text and rebuilds the list
 * when reading, creating a new Gson for each call.
 */
package app.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuomentor.module.mine.bean.PhotoAlbumBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PhotoAlbumConverter implements PropertyConverter<List<PhotoAlbumBean>, String> {

    @Override
    public List<PhotoAlbumBean> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<PhotoAlbumBean> element type that
        // erasure would otherwise drop; a null column value gives back null.
        return gson.fromJson(databaseValue, new TypeToken<List<PhotoAlbumBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<PhotoAlbumBean> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

}
