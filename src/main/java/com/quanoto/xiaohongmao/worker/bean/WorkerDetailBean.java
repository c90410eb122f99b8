/*
 * Detail of one worker: name, introduction, profession, work life, available dates, skills, priced
 * units, favourite state, origin area and order areas. The nested classes are inner, non-static
 * classes, so each instance holds a reference to an enclosing bean. Because both are Serializable,
 * serializing a nested object also writes that enclosing bean. ProfessionUnit builds its skill
 * summary with a string from the app context's resources.
 */
package com.quanoto.xiaohongmao.worker.bean;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;

import java.io.Serializable;
import java.util.List;

/**
 * 装修工人详情
 */
public class WorkerDetailBean implements Serializable {

    private static final long serialVersionUID = 9176173067833372137L;
    public String workerName;
    public String introduce;
    public String professionId;
    public String professionName;
    public String workLife;
    public List<String> workDates;
    public List<ProfessionSkill> professionSkills;
    public List<ProfessionUnit> professionUnits;
    public boolean collect;
    public String headPortrait;
    public Area originPlace;
    public String orderAreaNames;

    public class Area implements Serializable {
        private static final long serialVersionUID = 3476683338049744562L;
        public String provinceId;
        public String cityId;
        public String countyId;
        public String provinceName;
        public String cityName;
        public String countyName;
        public String detailAddress;
    }

    public class ProfessionUnit implements Serializable {

        private static final long serialVersionUID = -7539453802779370558L;
        public String title;
        public String spacePrice;
        public List<ProfessionSkill> professionSkills;

        /**
         * Builds the "include" string followed by each skill's name, value and unit, joined with
         * "、". Example: skills (tiling, 20, m²) and (painting, 5, room) give the prefix, then
         * "tiling20m²、painting5room". A null or empty list returns an empty string without
         * touching resources.
         */
        public String getSkillStr() {
            String skillStr = "";
            StringBuilder sb = new StringBuilder();
            if (professionSkills == null || professionSkills.size() == 0) {
                return skillStr;
            }
            sb.append(BaseContext.getInstance().getString(R.string.include));
            for (int i = 0; i < professionSkills.size(); i++) {
                ProfessionSkill skill = professionSkills.get(i);
                sb.append(skill.professionSkillName
                        + skill.professionSkillValue
                        + skill.professionSkillUnit + "、");
            }
            // Removes the separator after the last skill; the list is non-empty here, so at least
            // one separator exists.
            sb.deleteCharAt(sb.length() - 1);
            skillStr = sb.toString();
            return skillStr;
        }
    }

    public class ProfessionSkill implements Serializable {
        private static final long serialVersionUID = 7741126027027089148L;
        public String professionSkillId;
        public int professionSkillPrice;
        public String professionSkillName;
        public String professionSkillUnit;
        public String professionSkillValue;
        public String spacePrice;

    }

}
