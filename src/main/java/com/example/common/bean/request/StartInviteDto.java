/*
 * Serializable invitation request whose static nested classes mirror a product shape: the product
 * holds a price part and an attribute part, and the price holds a list of power packages. Because
 * every nested class is static, each can be built on its own, for example with new
 * StartInviteDto.ProductDto(), then linked by assigning its fields.
 */
package com.example.common.bean.request;

import java.io.Serializable;
import java.util.List;

public class StartInviteDto implements Serializable {


    /**
     * buyerHistoricalBattery : 12000
     * companyIdList : [298]
     * invitationDescription : afsafsf
     * invitationType : 0
     * prePurchaseTotalElectricity : 12000
     * productDTO : {"priceDTO":{"powerPackage":[{"eletric":5000,"date":"20-02"},{"eletric":7000,"date":"20-03"}]},"productAttrDTO":{"validEndTime":"2021-03-17","validStartTime":"2021-01-08"}}
     * responseDeadline : 2021-03-17 17:33
     */

    public int buyerHistoricalBattery;
    /**
     * A double while buyerHistoricalBattery is an int, so a fractional total such as 12000.5 fits
     * here but not there.
     */
    public double prePurchaseTotalElectricity;
    public String invitationDescription;
    public int invitationType;
    public String responseDeadline;
    /**
     * A primitive long array rather than a list, so its size is fixed when created; the sample
     * [298] becomes a one-element array.
     */
    public long[] companyIdList;
    public ProductDto productDTO;

    public static class ProductDto implements Serializable {
        /**
         * powerPackage : [{"eletric":5000,"date":"20-02"},{"eletric":7000,"date":"20-03"}]
         */

        public PriceDto priceDTO;
        /**
         * validEndTime : 2021-03-17
         * validStartTime : 2021-01-08
         */

        public ProductAttrDTO productAttrDTO;

        public static class PriceDto implements Serializable {
            /**
             * Null until assigned; each entry pairs an eletric amount with a date string.
             */
            public List<PowerPackage> powerPackage;

            public static class PowerPackage implements Serializable {
                /**
                 * eletric : 5000.0
                 * date : 20-02
                 */

                public double eletric;
                public String date;
            }
        }

        /**
         * Validity bounds are plain strings; nothing here parses them or checks that the start
         * comes before the end.
         */
        public static class ProductAttrDTO implements Serializable {
            public String validEndTime;
            public String validStartTime;
        }
    }
}
