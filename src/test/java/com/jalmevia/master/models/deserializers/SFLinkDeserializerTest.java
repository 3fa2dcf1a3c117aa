/*
 * Checks how SFLinkDeserializer treats links whose path it does not map, both with and without
 * parameters.
 */
package com.jalmevia.master.models.deserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.GsonBuilder;
import com.jalmevia.master.models.SFLink;
import com.jalmevia.master.models.SFLinkParameters;

import org.junit.Test;

public class SFLinkDeserializerTest {
    /**
     * A fresh Gson per call; Gson parses leniently here, which accepts the single-quoted JSON.
     */
    private static SFLink parse(String json) {
        return new GsonBuilder().registerTypeAdapter(SFLink.class, new SFLinkDeserializer()).create()
                .fromJson(json, SFLink.class);
    }

    @Test
    public void unknownPathKeepsBaseParametersAndBareLinkStaysUnknown() {
        SFLink link = parse("{'path':'nowhere','parameters':{'eid':'501'}}");
        assertEquals(SFLink.LinkType.Unknown, link.getLinkType());
        // The exact class is checked, so an unmapped path must keep the base parameters type, not
        // a subclass.
        assertEquals(SFLinkParameters.class, link.getParameters().getClass());

        link = parse("{'path':'event-details'}");
        assertEquals("event-details", link.getPath());
        assertEquals(SFLink.LinkType.Unknown, link.getLinkType());
        // event-details with no parameters still gives Unknown and null parameters.
        assertNull(link.getParameters());
    }
}
