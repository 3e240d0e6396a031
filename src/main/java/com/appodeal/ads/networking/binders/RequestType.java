/*
 * Enumerates the kinds of request the networking layer distinguishes and exposes a fixed default
 * subset of eight of them.
 */
package com.appodeal.ads.networking.binders;

import java.util.Set;

import kotlin.collections.SetsKt;

public enum RequestType {


    AdRequest,
    Services,
    Adapters,
    Advertising,
    Connection,
    Location,
    User,
    Segment,
    ServicesData,
    Session,
    Sessions,
    Get,
    Base,
    Revenue;

    /**
     * A read-only Kotlin set that iterates in the order listed. AdRequest, Services, Adapters,
     * Sessions, Get and Revenue are left out of it.
     */
    public static final Set<RequestType> defaultTypes = SetsKt.setOf(new RequestType[]{
            RequestType.Base,
            RequestType.Advertising,
            RequestType.Connection,
            RequestType.Location,
            RequestType.User,
            RequestType.Segment,
            RequestType.ServicesData,
            RequestType.Session
    });

    public static abstract class RequestTypeGroups {
        /**
         * Returns the same shared set instance on every call.
         */
        public static Set<RequestType> getDefaultTypes() {
            return RequestType.defaultTypes;
        }
    }

}
