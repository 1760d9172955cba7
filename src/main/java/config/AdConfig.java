/*
 * Turns a JSON ad configuration into per-format type lists and placement tables and pushes them
 * into TrackerHub, InterstitialAd2 and TrackerRegistry. parseAndApply deserializes the text into
 * ConfigRoot with Gson and hands it to apply, which converts each present section in a fixed
 * order. AdTypes.typeOf turns type names into integer codes. Per-placement values for types 2, 3
 * and 18 are collected into static ParamStore objects that adapters read, such as
 * interstitialParams for the Admob adapters.
 */
package config;

import adbase.InterstitialAd2;
import adcore.PlacementInfo;
import ads.TrackerHub;
import ads.TrackerRegistry;

import android.text.TextUtils;

import com.ads.AdTypes;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import json.SerializedName;

public class AdConfig {

    public static void parseAndApply(final String json) {
        // Malformed JSON throws inside Gson and is ignored, so nothing is applied. A null
        // ConfigRoot reaches apply, whose own catch stops it before any setter runs.
        try {
            ConfigRoot root = new Gson().fromJson(json, ConfigRoot.class);
            apply(root);
        } catch (Exception ignored) {
        }
    }

    class IdConfig {
        @SerializedName("")
        String[] ids;

        @SerializedName("")
        boolean enabled;
    }

    /**
     * Sections missing from the JSON stay null, and apply skips them.
     */
    public class ConfigRoot {
        @SerializedName("")
        IdConfig bannerIds;

        @SerializedName("")
        IdConfig nativeIds;

        @SerializedName("")
        IdConfig splashIds;

        @SerializedName("")
        IdConfig interstitialIds;

        @SerializedName("")
        Map<String, PlacementConfig> bannerPlacements;

        @SerializedName("")
        Map<String, PlacementConfig> interstitialPlacements;

        @SerializedName("")
        Map<String, PlacementConfig> nativePlacements;

        @SerializedName("")
        Map<String, PlacementConfig> splashPlacements;
    }

    class PlacementConfig {
        @SerializedName("")
        boolean enabled;

        @SerializedName("")
        ItemConfig[] items;
    }

    class ItemConfig {
        @SerializedName("")
        String name;
        @SerializedName("")
        String value;
    }

    /**
     * Sections are applied one by one, each only if present, and the pairing of section to target
     * is fixed here; for example, interstitialPlacements fill interstitialParams and go to
     * InterstitialAd2. An exception, such as a null placement entry, silently ends the remaining
     * steps and keeps the ones already done.
     */
    public static void apply(ConfigRoot config) {
        try {
            if (config.splashIds != null) {
                TrackerHub.setAdTypes(buildIdArray(config.splashIds),
                        config.splashIds.enabled);
            }

            if (config.splashPlacements != null) {
                Map<String, PlacementInfo>
                        map = buildPlacements(config.splashPlacements, bannerParams);
                if (map != null) {
                    TrackerHub.setPlacements(map);
                }
            }

            if (config.interstitialIds != null) {
                TrackerHub.setSecondaryAdTypes(buildIdArray(config.interstitialIds),
                        config.interstitialIds.enabled);
            }

            if (config.nativePlacements != null) {
                Map<String, PlacementInfo>
                        map = buildPlacements(config.nativePlacements, nativeParams);
                if (map != null) {
                    TrackerHub.setSecondaryPlacements(map);
                }
            }

            if (config.nativeIds != null) {
                InterstitialAd2.setAdTypes(buildIdArray(config.nativeIds),
                        config.nativeIds.enabled);
            }

            if (config.interstitialPlacements != null) {
                Map<String, PlacementInfo>
                        map = buildPlacements(config.interstitialPlacements, interstitialParams);
                if (map != null) {
                    InterstitialAd2.setPlacements(map);
                }
            }

            // The current TrackerRegistry instance is recycled before it receives its new type
            // list and placements.
            if (TrackerRegistry.getInstance() != null) {
                TrackerRegistry.getInstance().recycle();
            }

            if (config.bannerIds != null) {
                TrackerRegistry.setAdTypes(buildIdArray(config.bannerIds),
                        config.bannerIds.enabled);
            }

            if (config.bannerPlacements != null) {
                Map<String, PlacementInfo>
                        map = buildPlacements(config.bannerPlacements, rewardParams);
                if (map != null) {
                    TrackerRegistry.setPlacements(map);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a map from tag to PlacementInfo, keeping item order in adTypes. It skips empty tags,
     * null item arrays and names that typeOf rejects with -1. Example: items for type 3 with value
     * v and for an unknown name give adTypes [3] and store.type3Values[tag] = v. Returns null
     * rather than an empty map when no placement yields a type, and callers then skip the setter.
     */
    private static Map<String, PlacementInfo> buildPlacements(final Map<String, PlacementConfig> data, ParamStore store) {
        Map<String, PlacementInfo> placements = null;
        for (Map.Entry<String, PlacementConfig> entry : data.entrySet()) {
            String tag = entry.getKey();
            PlacementConfig config = entry.getValue();

            if (TextUtils.isEmpty(tag) || config.items == null) {
                continue;
            }

            List<Integer> ids = new LinkedList<>();
            for (ItemConfig item : config.items) {
                int id = AdTypes.typeOf(item.name);
                if (id != -1) {
                    ids.add(id);
                    if (!TextUtils.isEmpty(item.value)) {
                        // Only types 2, 3 and 18 keep their values. A later item of the same type
                        // under the same tag overwrites the earlier value.
                        switch (id) {
                            case 2:
                                store.type2Values = putValue(store.type2Values, tag, item);
                                break;

                            case 3:
                                store.type3Values = putValue(store.type3Values, tag, item);
                                break;

                            case 18:
                                store.type18Values = putValue(store.type18Values, tag, item);
                                break;
                        }
                    }
                }
            }

            // A placement whose items all map to unknown types is left out entirely.
            if (ids.size() > 0) {
                if (placements == null) {
                    placements = new HashMap<>();
                }
                int[] types = new int[ids.size()];
                for (int i = 0; i < ids.size(); i++) {
                    types[i] = ids.get(i);
                }
                PlacementInfo info = new PlacementInfo();
                info.adTypes = types;
                info.enabled = config.enabled;
                placements.put(tag, info);
            }
        }

        return placements;
    }

    /**
     * Creates the map when it is null and returns it, so callers must store the result back.
     */
    private static Map<String, String> putValue(Map<String, String> map, String tag, ItemConfig item) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(tag, item.value);
        return map;
    }

    /**
     * Converts type names to codes in order and drops unknown ones. A null config, a null names
     * array or a list with no known names gives null, so the target receives null rather than an
     * empty array.
     */
    private static int[] buildIdArray(IdConfig config) {
        int[] ids = null;
        if (config == null || config.ids == null) {
            return null;
        }

        List<Integer> list = new LinkedList<>();
        for (String name : config.ids) {
            int id = AdTypes.typeOf(name);
            if (id != -1) {
                list.add(id);
            }
        }

        if (list.size() > 0) {
            ids = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ids[i] = list.get(i);
            }
        }

        return ids;
    }

    /**
     * Holds values keyed by placement tag, one map for each type code that carries extra
     * parameters. The maps start empty and buildPlacements only adds to them.
     */
    public static class ParamStore {
        public Map<String, String> type2Values;
        public Map<String, String> type3Values;
        public Map<String, String> type18Values;

        public ParamStore() {
            type2Values = new HashMap<>();
            type3Values = new HashMap<>();
            type18Values = new HashMap<>();
        }
    }

    /**
     * Process-wide stores filled by apply, shared with the adapters that read them.
     */
    public static final ParamStore bannerParams = new ParamStore();
    public static final ParamStore nativeParams = new ParamStore();
    public static final ParamStore rewardParams = new ParamStore();
    public static final ParamStore interstitialParams = new ParamStore();
}
