/*
 * Supplies BSON codecs for the donate domain types so the Mongo collections can store them. get
 * matches the requested class exactly and returns a fresh codec on each call, or null for any
 * other class. Each codec converts its object to or from an org.bson Document and lets the
 * registry's Document codec do the actual BSON reading and writing. Values appended to those
 * documents, such as lists of player case data and items, are encoded through the same registry,
 * which routes them back into these codecs. Item decoding always goes through
 * ItemUtils.getItemFromDocument.
 */
package su.ixneren.donate.server.codec;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.Document;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.configuration.CodecRegistry;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.item.CommandItem;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.item.ItemUtils;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.data.player.DonatePlayerData;

public class DonateDataCodecProvider implements CodecProvider {

    @Override
    public <T> Codec<T> get(Class<T> aClass, CodecRegistry codecRegistry) {
        // Matching uses equals, so a subclass is served only if it is listed explicitly.
        if (aClass.equals(CaseData.class)) return (Codec<T>) new CasesDataCodec(codecRegistry);
        // The concrete item classes are listed because nested values are looked up by their
        // runtime class; for example, a MinecraftItem inside a case's contents list needs a codec
        // of its own. All three share one codec that delegates to the item's own encode.
        if (aClass.equals(IDonateItem.class) ||
            aClass.equals(MinecraftItem.class) ||
            aClass.equals(CommandItem.class)
        ) return (Codec<T>) new DonateItemCodec(codecRegistry);
        if (aClass.equals(CasePlayerData.class)) return (Codec<T>) new CasePlayerDataCodec(codecRegistry);
        if (aClass.equals(DonatePlayerData.class)) return (Codec<T>) new DonatePlayerDataCodec(codecRegistry);
        if (aClass.equals(CaseLog.class)) return (Codec<T>) new CaseLogCodec(codecRegistry);
        // Null tells the registry that this provider has no codec for the class.
        return null;
    }

    private static class DonatePlayerDataCodec implements Codec<DonatePlayerData> {
        private final Codec<Document> documentCodec;
        public DonatePlayerDataCodec(CodecRegistry codecRegistry) {
            documentCodec = codecRegistry.get(Document.class);
        }

        @Override
        public DonatePlayerData decode(BsonReader bsonReader, DecoderContext decoderContext) {
            Document document = documentCodec.decode(bsonReader, decoderContext);
            // The uuid must be a string readable by UUID.fromString, and case_player_data must be
            // present, while a missing storage_items falls back to an empty list. Nested case data
            // is rebuilt inline here from the same three keys CasePlayerDataCodec writes, so
            // renaming a key there means changing it here too.
            return new DonatePlayerData(
                UUID.fromString(document.getString("uuid")),
                document.getList("case_player_data", Document.class)
                    .stream().map(doc -> new CasePlayerData(
                        doc.getString("case_id"),
                        doc.getInteger("guarantee_progress"),
                        doc.getInteger("amount")
                    )).collect(Collectors.toList()),
                document.getList("storage_items", Document.class, Collections.emptyList())
                    .stream().map(ItemUtils::getItemFromDocument).collect(Collectors.toList())
            );
        }

        @Override
        public void encode(BsonWriter bsonWriter, DonatePlayerData donatePlayerData, EncoderContext encoderContext) {
            // The UUID is written as its string form to match the fromString on decode. The two
            // lists are appended as they are and encoded element by element through the registry.
            documentCodec.encode(bsonWriter, new Document()
                    .append("uuid", donatePlayerData.getPlayer().toString())
                    .append("case_player_data", donatePlayerData.getCasePlayerData())
                    .append("storage_items", donatePlayerData.getStorageItems()),
                encoderContext);
        }

        @Override
        public Class<DonatePlayerData> getEncoderClass() {
            return DonatePlayerData.class;
        }
    }

    private static class CasePlayerDataCodec implements Codec<CasePlayerData> {
        private final Codec<Document> documentCodec;
        public CasePlayerDataCodec(CodecRegistry codecRegistry) {
            documentCodec = codecRegistry.get(Document.class);
        }

        @Override
        public CasePlayerData decode(BsonReader bsonReader, DecoderContext decoderContext) {
            Document document = documentCodec.decode(bsonReader, decoderContext);
            return new CasePlayerData(
                document.getString("case_id"),
                document.getInteger("guarantee_progress"),
                document.getInteger("amount")
            );
        }

        @Override
        public void encode(BsonWriter bsonWriter, CasePlayerData casePlayerData, EncoderContext encoderContext) {
            // These three keys are read back both by decode above and by the inline mapping in
            // DonatePlayerDataCodec.
            documentCodec.encode(bsonWriter, new Document()
                    .append("case_id", casePlayerData.getCaseId())
                    .append("guarantee_progress", casePlayerData.getGuaranteeProgress())
                    .append("amount", casePlayerData.getAmount()),
                encoderContext);
        }

        @Override
        public Class<CasePlayerData> getEncoderClass() {
            return CasePlayerData.class;
        }
    }

    private static class DonateItemCodec implements Codec<IDonateItem> {
        private final Codec<Document> documentCodec;
        public DonateItemCodec(CodecRegistry codecRegistry) {
            documentCodec = codecRegistry.get(Document.class);
        }

        @Override
        public IDonateItem decode(BsonReader bsonReader, DecoderContext decoderContext) {
            Document document = documentCodec.decode(bsonReader, decoderContext);
            // Which document fields select the item type is decided by ItemUtils, so the output of
            // an item's encode must be readable by it.
            return ItemUtils.getItemFromDocument(document);
        }

        @Override
        public void encode(BsonWriter bsonWriter, IDonateItem object, EncoderContext encoderContext) {
            // The item builds its own Document, and that Document is written unchanged.
            documentCodec.encode(bsonWriter, object.encode(), encoderContext);
        }

        @Override
        public Class<IDonateItem> getEncoderClass() {
            return IDonateItem.class;
        }
    }

    private static class CasesDataCodec implements Codec<CaseData> {
        private final Codec<Document> documentCodec;

        public CasesDataCodec(CodecRegistry codecRegistry) {
            this.documentCodec = codecRegistry.get(Document.class);
        }

        @Override
        public CaseData decode(BsonReader bsonReader, DecoderContext decoderContext) {
            Document document = documentCodec.decode(bsonReader, decoderContext);
            // Contents are filtered by isEnabled, so disabled items are dropped on load, and
            // encoding a decoded case writes it back without them. A document with no textureURL
            // key yields the string "empty", which encode then persists.
            return new CaseData(
                    document.getString("id"),
                    document.getString("displayName"),
                    document.getString("hexColorOne"),
                    document.getString("hexColorTwo"),
                    document.getString("textureLocation"),
                    document.getInteger("guaranteeAmount"),
                    document.getList("contents", Document.class, Collections.emptyList()).stream().map(ItemUtils::getItemFromDocument)
                            .filter(IDonateItem::isEnabled)
                            .collect(Collectors.toList()),
                    document.getInteger("price"),
                    document.getString("displayNameColor"),
                    document.getString("displayNameShadowColor"),
                    document.getString("caseObtainType"),
                    document.getString("caseObtainContext"),
                    document.getInteger("sort"),
                    document.getBoolean("enabled"),
                    document.containsKey("textureURL") ? document.getString("textureURL") : "empty"
            );
        }

        @Override
        public void encode(BsonWriter bsonWriter, CaseData caseData, EncoderContext encoderContext) {
            // caseObtainType is stored as its toString text, and decode hands that string back to
            // the constructor. Contents are written through the registry using each item's
            // concrete class.
            documentCodec.encode(bsonWriter, new Document()
                .append("id", caseData.getId())
                .append("displayName", caseData.getDisplayName())
                .append("hexColorOne", caseData.getHexColorOne())
                .append("hexColorTwo", caseData.getHexColorTwo())
                .append("textureLocation", caseData.getTextureLocation())
                .append("guaranteeAmount", caseData.getGuaranteeAmount())
                .append("contents", caseData.getContents())
                .append("price", caseData.getPrice())
                .append("displayNameColor", caseData.getDisplayNameColor())
                .append("displayNameShadowColor", caseData.getDisplayNameShadowColor())
                .append("caseObtainType", caseData.getCaseObtainType().toString())
                .append("caseObtainContext", caseData.getCaseObtainContext())
                .append("sort", caseData.getSort())
                .append("enabled", caseData.isEnabled())
                .append("textureURL", caseData.getTextureUrl()), encoderContext);
        }

        @Override
        public Class<CaseData> getEncoderClass() {
            return CaseData.class;
        }
    }



    private static class CaseLogCodec implements Codec<CaseLog> {
        private final Codec<Document> documentCodec;
        public CaseLogCodec(CodecRegistry codecRegistry) {
            documentCodec = codecRegistry.get(Document.class);
        }

        // Logs are write-only; reading them back is not supported.
        @Override
        public CaseLog decode(BsonReader bsonReader, DecoderContext decoderContext) {
           return null;
        }

        @Override
        public void encode(BsonWriter bsonWriter, CaseLog caseLog, EncoderContext encoderContext) {
            // The item is stored as the Document its own encode builds, and time as epoch
            // milliseconds. The case id is written under the key "case", not "case_id".
            documentCodec.encode(bsonWriter, new Document()
                .append("uuid", caseLog.uuid.toString())
                .append("item", caseLog.item.encode())
                .append("time", caseLog.time)
                .append("case", caseLog.case_id), encoderContext);
        }

        @Override
        public Class<CaseLog> getEncoderClass() {
            return CaseLog.class;
        }
    }
}
