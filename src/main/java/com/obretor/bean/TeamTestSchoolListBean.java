/*
 * One organization entry with an id, a name and a callName, plus a list of StructureListEntity
 * children that each hold just an id and a name.
 */
package com.obretor.bean;

import java.util.List;

public class TeamTestSchoolListBean {

    private String callName;
    private String id;
    private String name;
    /**
     * Null, not empty, until filled, so iterating it needs a null check first.
     */
    private List<StructureListEntity> structureList;

    public String getCallName() {
        return callName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StructureListEntity> getStructureList() {
        return structureList;
    }

    public static class StructureListEntity {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
