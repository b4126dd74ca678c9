/*
 * Turns a home blocks response into a HomeBlocks list of typed block groups. It first collects
 * every geo point from the response's included items, then walks the data entries and branches on
 * each entry's type: challenge, selection and info, or subscription offer. Each branch resolves
 * the entry's relationship ids against the included items and converts the matching attributes
 * into models. Studios found for a block are then linked to a collected geo point by title.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.ResponseMapperBase
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeHome
import ru.privafen.mobile.network.api.models.home.blocks.HomeBlocksResponse
import ru.privafen.mobile.network.api.models.studios.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio

import logging.Logger

object HomeBlocksMapper: ResponseMapperBase() {

    /**
     * Returns null only when an exception escapes the per-type handlers; a null or empty data
     * array yields HomeBlocks with an empty list, and entries of any other type are dropped.
     */
    fun map(response: HomeBlocksResponse): HomeBlocks? {
        val geoPoints = arrayListOf<GeoPoint>()
        val blocks = arrayListOf<HomeBlockGroup>()

        try {
            // Geo points are gathered in a separate pass before any block, so the studio linking
            // further down can see all of them whatever order the included items arrive in.
            response.included?.forEach { include ->
                if (include.type == "geo-point") {
                    include.attributes?.let { attributes ->
                        convert(attributes, GeoPoint::class.java)?.let { point ->
                            geoPoints.add(point)
                        }
                    }
                }
            }
            response.data?.forEach { data ->
                val id = data.getString("id")
                val type = data.getString("type")
                when(type) {
                    "challenge" -> {
                        // A failed or null conversion throws inside this try, and return@forEach
                        // skips only this entry rather than the whole response.
                        val challengeData = try {
                            convert(data, ChallengeHome::class.java)!!
                        } catch (ignore: Exception) {
                            return@forEach
                        }
                        val achievements = arrayListOf<HomeBlockChallengeGroup>()
                        val relatedAchievements = mutableSetOf<AchievementItem>()
                        try {
                            val relationshipsObject = data.getJSONObject("relationships").getJSONObject("challenge-achievements")
                            val relationships = convert(relationshipsObject, HomeBlockRelationships::class.java)
                            if (relationships != null && relationships.data != null) {
                                for (relationship in relationships.data) {
                                    // Each relationship rescans all included items;
                                    // challenge_achievement items must match the relationship id,
                                    // while every achievement item is converted on each pass and
                                    // added to the set.
                                    response.included?.forEach {
                                        if (it.id == relationship.id && it.type == "challenge_achievement" && it.attributes != null) {
                                            convert(it.attributes!!, HomeBlockChallengeGroup::class.java)?.let { achievement -> achievements.add(achievement) }
                                        }
                                        if (it.type == "achievement" && it.attributes != null) {
                                            convert(it.attributes!!, AchievementItem::class.java)?.let { achievement -> relatedAchievements.add(achievement) }
                                        }
                                    }
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                        try {
                            // A challenge block is added only when at least one achievement was
                            // collected; challengeData stays null if challengeItemModel is null.
                            if (relatedAchievements.isNotEmpty()) {
                                val item = challengeData.challengeItemModel?.let {
                                    // The entry's relations are copied onto the item model before
                                    // it is wrapped.
                                    it.relations = challengeData.relations
                                    ChallengeData(it, achievements, relatedAchievements.toList())
                                }
                                blocks.add(HomeBlockGroup(id, type, challengeData = item))
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                    "selection", "infoBlock" -> {
                        // This conversion sits outside the inner try, so a null result here throws
                        // to the outer catch and the whole map returns null.
                        val attr = convert(data.getJSONObject("attributes"), HomeBlockGroupAttributes::class.java)!!
                        // For example, a selection whose attribute type is "multi" becomes
                        // blockType "multi", while an infoBlock always keeps "infoBlock".
                        val blockType = if (type == "infoBlock") {
                            type
                        } else {
                            attr.type ?: ""
                        }
                        val studios = arrayListOf<Studio>()
                        val selections = arrayListOf<BlockSelection>()
                        try {
                            // Info blocks read no entities, so they are added with empty studio
                            // and selection lists.
                            if(blockType != "infoBlock") {
                                val relationshipsObject = data.getJSONObject("relationships").getJSONObject("entities")
                                val relationships = convert(relationshipsObject, HomeBlockRelationships::class.java)
                                if (relationships != null && relationships.data != null) {
                                    for (relationship in relationships.data) {
                                        response.included?.forEach {
                                            if (it.id == relationship.id) {
                                                when(it.type) {
                                                    "selection" -> if(blockType == "multi") {
                                                        it.attributes?.let { jsonAttr ->
                                                            convert(jsonAttr, BlockSelection::class.java)?.let { selection ->
                                                                selections.add(selection)
                                                            }
                                                        }
                                                    }
                                                    "studio" -> if(blockType == "studio" || blockType == "discount") {
                                                        it.attributes?.let { jsonAttr ->
                                                            convert(jsonAttr, Studio::class.java)?.let { studio ->
                                                                studios.add(studio)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Each studio gets the geo point whose title matches its main geo point title
                            studios.forEach { studio ->
                                geoPoints.forEach { geo ->
                                    if(geo.title == studio.mainGeoPointTitle) {
                                        // The list is replaced on each title match, so if two geo
                                        // points share a title, the later one in included wins.
                                        studio.geoPoints = mutableListOf(geo)
                                    }
                                }
                            }
                            blocks.add(HomeBlockGroup(id, blockType,  attr, studios, selections))
                        } catch (e: Exception) {
                            // Any failure while resolving entities drops only this block and logs
                            // it.
                            Logger.d(e)
                        }
                    }
                    "subscriptionOfferBlock" -> {
                        // A missing or unconvertible attributes object skips this offer block
                        // without logging.
                        try {
                            val blockData = convert(data.getJSONObject("attributes"), HomeSubscriptionData::class.java)!!
                            blocks.add(HomeBlockGroup(id, type, subscription = blockData))
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
            return null
        }
        return HomeBlocks(blocks)
    }
}
