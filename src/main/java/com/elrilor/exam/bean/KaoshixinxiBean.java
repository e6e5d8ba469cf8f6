/*
 * Serializable description of a paper. It holds time and score totals and a list of parts, and
 * each part holds a list of sections. It has getters only, so the values are read and never
 * changed here.
 */
package com.elrilor.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paper description of /paper/describe: futureTime is the seconds until the exam opens.
 */
public class KaoshixinxiBean implements Serializable {
    private int futureTime;
    /**
     * A plain count from the server; nothing here converts it.
     */
    private int totalTime;
    private int totalScore;
    private int passScore;
    private List<PaperStructureBean> paperStructure;

    public int getFutureTime() {
        return futureTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public List<PaperStructureBean> getPaperStructure() {
        return paperStructure;
    }

    /**
     * One part of the paper, with its name, its description text and the sections it groups.
     */
    public static class PaperStructureBean implements Serializable {
        private String partName;
        private String description;
        private List<SectionsBean> sections;

        public String getPartName() {
            return partName;
        }

        public String getDescription() {
            return description;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        /**
         * Innermost level: a section has only a name and a description.
         */
        public static class SectionsBean implements Serializable {
            private String sectionName;
            private String description;

            public String getSectionName() {
                return sectionName;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
