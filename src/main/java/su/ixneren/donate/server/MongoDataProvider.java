/*
 * Opens one reactive MongoDB client for donate data and binds three typed collections: cases,
 * player data and case logs. Callers read these through the getters. The constructor substitutes
 * the password into the connection string and uses one millisecond timeout for connecting, socket
 * reads and every blocking wait. It combines the driver's default codecs with the donate codec
 * provider so the typed collections can store domain objects. Construction blocks while each
 * collection is created if absent and text indexes are built on cases and player data; if that
 * setup throws, the client is closed and the error rethrown.
 */
package su.ixneren.donate.server;

import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.model.Indexes;
import com.mongodb.reactivestreams.client.MongoClient;
import com.mongodb.reactivestreams.client.MongoClients;
import com.mongodb.reactivestreams.client.MongoCollection;
import com.mongodb.reactivestreams.client.MongoDatabase;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bson.UuidRepresentation;
import org.bson.codecs.configuration.CodecRegistries;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.donate.server.codec.CaseLog;
import su.ixneren.donate.server.codec.DonateDataCodecProvider;

public class MongoDataProvider {

    private final MongoClient mongoClient;

    private final MongoCollection<CaseData> cases;
    private final MongoCollection<DonatePlayerData> donatePlayerData;
    private final MongoCollection<CaseLog> casesLog;

    private final Duration timeout;


    /**
     * timeoutMS is used for the connect timeout, the read timeout and each blocking call; for
     * example, 5000 allows five seconds for each.
     */
    public MongoDataProvider(final String connectionString, final String database, final String password, final int timeoutMS) {
        this.timeout = Duration.ofMillis(timeoutMS);

        final ConnectionString connString = new ConnectionString(connectionString.replace("<password>", password));
        // JAVA_LEGACY applies to UUIDs written by the default codecs, while the donate codecs
        // store their UUIDs as strings.
        final MongoClientSettings.Builder settingsBuilder = MongoClientSettings.builder()
            .uuidRepresentation(UuidRepresentation.JAVA_LEGACY)
            .applyToClusterSettings(cl -> {
                cl.applyConnectionString(connString);
            })
            .applyToSocketSettings(sc -> {
                sc.connectTimeout(timeoutMS, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMS, TimeUnit.MILLISECONDS);
            })
            .codecRegistry(CodecRegistries.fromProviders(MongoClientSettings.getDefaultCodecRegistry(),
                new DonateDataCodecProvider()));

        // The client exists before any collection work, which lets the catch below close it if
        // setup fails.
        this.mongoClient = MongoClients.create(settingsBuilder.build());

        final MongoDatabase mongoDatabase = this.mongoClient.getDatabase(database);

        try {
            this.cases = getOrCreateCollection(mongoDatabase, "cases", CaseData.class);
            // The collection is created before its index. block(timeout) throws if the server does
            // not answer in time, which closes the client and aborts construction.
            Mono.from(this.cases.createIndex(Indexes.text("id"))).block(timeout);
            this.donatePlayerData = getOrCreateCollection(mongoDatabase, "donatePlayerData", DonatePlayerData.class);
            Mono.from(this.donatePlayerData.createIndex(Indexes.text("uuid"))).block(timeout);
            // The log collection gets no index.
            this.casesLog = getOrCreateCollection(mongoDatabase, "caseLogs", CaseLog.class);
        } catch (RuntimeException e) {
            // The half-built provider is never returned, so the client is closed here to release
            // its resources before the error propagates.
            this.mongoClient.close();
            throw e;
        }
    }

    public MongoClient getMongoClient() {
        return this.mongoClient;
    }

    /**
     * Lists the existing collection names, waiting at most the timeout, and creates the collection
     * only when its name is absent. A null result from the block is treated as "no collections"
     * and triggers creation. The returned collection is typed to clazz, so its reads and writes go
     * through the registry codec for that class.
     */
    public <T> MongoCollection<T> getOrCreateCollection(final MongoDatabase database, final String collection, final Class<T> clazz) {
        final List<String> collectionNames = Flux.from(database.listCollectionNames()).collectList().block(this.timeout);

        if (collectionNames == null || !collectionNames.contains(collection)) {
            Mono.from(database.createCollection(collection)).block(this.timeout);
        }
        return database.getCollection(collection, clazz);
    }

    public MongoCollection<CaseData> getCases() {
        return this.cases;
    }

    public MongoCollection<DonatePlayerData> getDonatePlayerData() {
        return this.donatePlayerData;
    }

    public Duration getTimeout() {
        return this.timeout;
    }

    public MongoCollection<CaseLog> getCasesLog() {
        return this.casesLog;
    }
}
