/*
 * Builds an SFTabItem from a tab JSON object. The name and dataType are always copied, with a
 * missing one becoming "", and dataType then decides which element class the "data" array is
 * parsed into. Only "external_links", "text" and "html" fill data. Any other dataType, a missing
 * or null "data", or a "data" that is not an array leaves data unset.
 */
package com.jalmevia.master.models.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.master.models.SFTabHtmlData;
import com.jalmevia.master.models.SFTabItem;
import com.jalmevia.master.models.SFTabLinkData;
import com.jalmevia.master.models.SFTabTextData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SFTabItemDeserializer implements JsonDeserializer {
    @Override
    public SFTabItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject obj = json.getAsJsonObject();

        String name = getNullAsEmptyString(obj.get("name"));
        String dataType = getNullAsEmptyString(obj.get("dataType"));
        SFTabItem sfTabItem = new SFTabItem();
        sfTabItem.setName(name);
        sfTabItem.setDataType(dataType);

        if (dataType != null) {
            List<?> data = new ArrayList<>();
            JsonElement dataElement = obj.get("data");

            if (dataElement!= null && !dataElement.isJsonNull()) {
                if (dataElement.isJsonArray()) {
                    // Each list is parsed with a plain Gson, so every field of the element classes
                    // is read whether or not it carries @Expose. The TypeToken carries the element
                    // type, so each entry becomes, for example, an SFTabTextData rather than a
                    // generic map.
                    switch (dataType){
                        case "external_links":
                            data = new Gson().fromJson(obj.get("data").getAsJsonArray(), new TypeToken<List<SFTabLinkData>>(){}.getType());
                            sfTabItem.setData(data);
                            break;
                        case "text":
                            data = new Gson().fromJson(obj.get("data").getAsJsonArray(), new TypeToken<List<SFTabTextData>>(){}.getType());
                            sfTabItem.setData(data);
                            break;
                        case "html":
                            data = new Gson().fromJson(obj.get("data").getAsJsonArray(), new TypeToken<List<SFTabHtmlData>>(){}.getType());
                            sfTabItem.setData(data);
                            break;
                    }

                }
            }
        }


        return sfTabItem;
    }

    /**
     * An absent key or JSON null gives "", and anything else gives its string form.
     */
    private String getNullAsEmptyString(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
