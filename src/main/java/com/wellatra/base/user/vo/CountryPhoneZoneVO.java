/*
 * Holds one country phone zone entry and gives it value equality, so equal entries can stand in
 * for one another in hash-based collections. Gson serializes the whole object, regexp included.
 * Equality and hashing are built only from zone, zoneName and displayName.
 */
package com.wellatra.base.user.vo;

import com.google.gson.Gson;
import com.wellatra.base.vo.BaseVO;

public class CountryPhoneZoneVO extends BaseVO {

    private String zone;
    private String zoneName;
    private String displayName;
    private String regexp;

    /**
     * Two entries that differ only in regexp compare equal, because regexp is not part of the
     * check; the hashCode below hashes the same three fields, which keeps the two methods
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryPhoneZoneVO zoneVO = (CountryPhoneZoneVO) o;

        // Each field comparison is null-safe: two null values match, and a null never matches a
        // non-null.
        if (zone != null ? !zone.equals(zoneVO.zone) : zoneVO.zone != null) return false;
        if (zoneName != null ? !zoneName.equals(zoneVO.zoneName) : zoneVO.zoneName != null)
            return false;
        return displayName != null ? displayName.equals(zoneVO.displayName) : zoneVO.displayName == null;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * regexp has a getter but no setter here, so a value can only arrive through reflection, such
     * as Gson, or through a subclass.
     */
    public String getRegexp() {
        return regexp;
    }

    public String getZone() {
        return zone;
    }

    public String getZoneName() {
        return zoneName;
    }

    @Override
    public int hashCode() {
        // The three field hashes are folded with the multiplier 31, each null counting as 0. For
        // example, with every field null the result is 31*(31*0+0)+0 = 0.
        int result = zone != null ? zone.hashCode() : 0;
        result = 31 * result + (zoneName != null ? zoneName.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * A new Gson instance is built on every call, and the declared class is passed so that only
     * this type's fields are written.
     */
    public String toJson() {
        return new Gson().toJson(this, CountryPhoneZoneVO.class);
    }
}
