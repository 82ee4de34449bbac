package viet.dev.apps.hotgirlhd;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.stub.StubServer;

/**
 * The small data set under src/test/resources/app-data served by the stand-in server on
 * 127.0.0.1: a copy in a temporary folder whose JSON files have "${server}" replaced by the
 * server's address, the app's remote-config client pointed at its remote_config.json.
 */
public final class AppData {
    public final StubServer server;

    private AppData(StubServer server) {
        this.server = server;
    }

    public static AppData start() throws IOException, URISyntaxException {
        // This turns the resource URI into a File, which works only while the test resources are a
        // folder and not inside a jar.
        Path source = new File(AppData.class.getResource("/app-data").toURI()).toPath();
        Path root = Files.createTempDirectory("app-data");
        StubServer server = new StubServer(root.toFile());
        server.start();
        String base = server.url("");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(source)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path file : files) {
            // Paths are resolved relative to the source folder, so subfolders are kept in the
            // copy.
            Path target = root.resolve(source.relativize(file).toString());
            Files.createDirectories(target.getParent());
            // Only JSON files get the server address; all other files, such as images, are copied
            // byte for byte.
            if (file.toString().endsWith(".json")) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                Files.write(target, text.replace("${server}", base).getBytes(StandardCharsets.UTF_8));
            } else {
                Files.copy(file, target);
            }
        }
        // This must be set before the splash starts, so the first remote-config fetch goes to the
        // served file.
        ConfigClient.setConfigUrl(server.url("remote_config.json"));
        return new AppData(server);
    }

    /**
     * The album remote_config.json names, built in code: Album(JSONObject) reads its id, versions
     * and mirrors from hidden keys, so the run begins behind that parse. Version 0 is served.
     */
    public Album album() {
        Album album = new Album();
        album.id = 1;
        album.type = 1;
        album.name = "dataPhotoId1Ver";
        album.dataName = "";
        album.latestVersion = 2;
        album.numDf = 3;
        album.dlMore = 2;
        album.dlDaily = 2;
        album.maxDaily = 4;
        // A single mirror under level 0 makes version 0 the only one served, although
        // latestVersion says 2.
        PhotoFile mirror = new PhotoFile();
        mirror.source = "stub";
        mirror.path = server.url("album1_v0.json");
        album.itemsByLevel = new HashMap<>();
        album.itemsByLevel.put(0, new ArrayList<>(List.of(mirror)));
        return album;
    }

    /** A data manager whose parsed album list holds album(), for the splash to load. */
    public RcmDataManager dataManager() {
        RcmDataManager manager = new RcmDataManager(true);
        // The parsed list is set directly, so the splash does not need to parse any album JSON.
        manager.parsedList = new ArrayList<>(List.of(album()));
        return manager;
    }

    /**
     * What an earlier download of the DB config leaves, fetched by the app's own downloadDbConfig
     * from the server (db_config.json, version 2) instead of the hidden URL: files/myDataConfig.json
     * and a fresh last_time_dl_db_config, so no later run fetches it through SecretUtils.
     */
    public JSONObject placeDbConfig() throws Throwable {
        return new RemoteConfigHelper().downloadDbConfig(server.url("db_config.json"), true);
    }

    public void stop() {
        server.stop();
    }
}
