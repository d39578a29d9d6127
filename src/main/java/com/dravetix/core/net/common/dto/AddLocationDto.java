/*
 * Carries a location's two coordinates, its address and its city, all set once by the constructor.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * The user's own location, uploaded by the home screen.
 */
public class AddLocationDto extends BaseDto {
    public double latituide;
    public double logituide;
    public String address;
    public String city;

    /**
     * The arguments come in field order: latituide first, then logituide.
     */
    public AddLocationDto(double latituide, double logituide, String address, String city) {
        this.latituide = latituide;
        this.logituide = logituide;
        this.address = address;
        this.city = city;
    }
}
