/*
 * Wraps one page of study notes: a size count and the list of note records, which stays null until
 * it is set.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import java.util.List;

public class StudyNoteBean {

    public int size;
    public List<StudyNoteItem> records;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<StudyNoteItem> getRecords() {
        return records;
    }

    public void setRecords(List<StudyNoteItem> records) {
        this.records = records;
    }
}
