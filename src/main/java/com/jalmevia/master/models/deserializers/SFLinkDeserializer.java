/*
 * Turns a link JSON object into an SFLink. It reads the "path" string, stores it, and uses it to
 * choose both an SFLink.LinkType and the concrete parameters class that the "parameters" object is
 * parsed into. The parameters are parsed by a separate Gson that reads only fields marked @Expose,
 * so any parameter field without that annotation keeps its default. When "parameters" is missing
 * or JSON null, only the path is set here and neither link type nor parameters are assigned.
 */
package com.jalmevia.master.models.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalmevia.master.models.SFEventLinkParameters;
import com.jalmevia.master.models.SFHeartLinkParameters;
import com.jalmevia.master.models.SFLink;
import com.jalmevia.master.models.SFLinkParameters;
import com.jalmevia.master.models.SFRosterLinkParameters;
import com.jalmevia.master.models.SFRsvpLinkParameters;
import com.jalmevia.master.models.SFTeamLinkParameters;
import com.jalmevia.master.models.SFUrlLinkParameters;

import java.lang.reflect.Type;

public class SFLinkDeserializer implements JsonDeserializer {
    /**
     * Expects json to be an object, because getAsJsonObject throws IllegalStateException for an
     * array, a primitive or JSON null.
     */
    @Override
    public SFLink deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject obj = json.getAsJsonObject();

        // A missing or null "path" becomes "", so the stored path is never null. When parameters
        // are present, an absent path falls to the default branch below and is marked Unknown.
        String path = getNullAsEmptyString(obj.get("path"));
        SFLink sfLink = new SFLink();
        sfLink.setPath(path);

        if (path != null){
            JsonElement paramElement = obj.get("parameters");

            if (paramElement != null && !paramElement.isJsonNull()) {
                // getAsJsonObject requires "parameters" to be a JSON object, so an array or
                // primitive throws here. The object is turned back into text so the separate Gson
                // below can parse it from scratch.
                String paramsJsonString = paramElement.getAsJsonObject().toString();

                // A fresh Gson is built on each call and skips fields that lack @Expose, so every
                // parameter class must annotate each field that should be filled from JSON.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();

                if (paramsJsonString != null) {
                    // Each known path maps to one LinkType and one parameters class, matched
                    // exactly and case-sensitively. For example, "path":"heart" with a
                    // "parameters" object yields LinkType.Heart and an SFHeartLinkParameters
                    // parsed from that object. Both url paths share SFUrlLinkParameters and differ
                    // only in the LinkType set.
                    switch (path) {
                        case "roster-individual":
                            sfLink.setLinkType(SFLink.LinkType.Roster);
                            SFRosterLinkParameters rosterParams =
                                    gson.fromJson(paramsJsonString, SFRosterLinkParameters.class);
                            sfLink.setParameters(rosterParams);
                            break;
                        case "team-individual":
                            sfLink.setLinkType(SFLink.LinkType.Team);
                            SFTeamLinkParameters teamParams =
                                    gson.fromJson(paramsJsonString, SFTeamLinkParameters.class);
                            sfLink.setParameters(teamParams);
                            break;
                        case "heart":
                            sfLink.setLinkType(SFLink.LinkType.Heart);
                            SFHeartLinkParameters heartLinkParameters =
                                    gson.fromJson(paramsJsonString, SFHeartLinkParameters.class);
                            sfLink.setParameters(heartLinkParameters);
                            break;
                        case "url-external":
                            sfLink.setLinkType(SFLink.LinkType.ExternalLink);
                            SFUrlLinkParameters externalLinkParameters =
                                    gson.fromJson(paramsJsonString, SFUrlLinkParameters.class);
                            sfLink.setParameters(externalLinkParameters);
                            break;
                        case "url-internal":
                            sfLink.setLinkType(SFLink.LinkType.InternalLink);
                            SFUrlLinkParameters internalLinkParameters =
                                    gson.fromJson(paramsJsonString, SFUrlLinkParameters.class);
                            sfLink.setParameters(internalLinkParameters);
                            break;
                        case "event-details":
                            sfLink.setLinkType(SFLink.LinkType.Event);
                            SFEventLinkParameters eventParams =
                                    gson.fromJson(paramsJsonString, SFEventLinkParameters.class);
                            sfLink.setParameters(eventParams);
                            break;
                        case "rsvp-event":
                            sfLink.setLinkType(SFLink.LinkType.Rsvp);
                            SFRsvpLinkParameters rsvpParams =
                                    gson.fromJson(paramsJsonString, SFRsvpLinkParameters.class);
                            sfLink.setParameters(rsvpParams);
                            break;
                        // Any other path, including the "" produced for a missing path, is marked
                        // Unknown. Its parameters are parsed into the base SFLinkParameters class,
                        // so an unrecognised link still carries whatever exposed base fields it
                        // had.
                        default:
                            sfLink.setLinkType(SFLink.LinkType.Unknown);
                            SFLinkParameters unknownParams =
                                    gson.fromJson(paramsJsonString, SFLinkParameters.class);
                            sfLink.setParameters(unknownParams);
                            break;
                    }
                }
            }
        }

        return sfLink;
    }

    /**
     * An absent key or JSON null gives "", and a number or boolean comes back as its text. An
     * object value throws, because getAsString is not supported for it.
     */
    private String getNullAsEmptyString(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
