/*
 * Tests media pieces on their own, without any player: MovieBox reading its range from a file
 * channel, TrackSelectorResult comparing renderers, the message IoWrapperException builds,
 * PrecacheCompleteTask sending its event map to listeners registered by event name, and
 * AudioAttributesHelper setting a spatialization behavior.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioAttributes;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {
    @Test
    public void movieBoxRecordsItsContentRangeAndSkipsPastIt() throws Exception {
        File file = File.createTempFile("movie", ".mp4");
        file.deleteOnExit();
        // A file of 100 zero bytes, so seeking to 8 and skipping 50 bytes of content stay inside
        // the file.
        Files.write(file.toPath(), new byte[100]);
        try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
            BoxDataSource source = new BoxDataSource(channel);
            source.seek(8);
            MovieBox box = new MovieBox("moov");
            BoxReader reader = new BoxReader() { };
            // The source sits at 8 and the content size is 50, so contentStart is 8, contentEnd is
            // 8 + 50 = 58, and the source ends at 58: the content is skipped, not read. The box
            // keeps the source and the reader it was given.
            box.parse(source, ByteBuffer.allocate(8), 50, reader);
            assertEquals(8, box.contentStart);
            assertEquals(58, box.contentEnd);
            assertEquals(58, source.position());
            assertSame(source, box.dataSource);
            assertSame(reader, box.boxReader);
            assertEquals("moov", box.getType());
        }
    }

    @Test
    public void trackSelectorResultComparesPerRendererAndKeepsItsOwnSelections() {
        RendererSetup setup = new RendererSetup();
        TrackSelectionEntry entry = new TrackSelectionEntry();
        TrackSelectionEntry[] selections = {entry, null};
        TrackSelectorResult result = new TrackSelectorResult(new RendererSetup[] {setup, null}, selections, new TrackGroupInfo(), null);
        // Replacing element 0 after construction leaves result unchanged. It stays equivalent to
        // same, which holds the original entry, and not to other, which holds the new one.
        selections[0] = new TrackSelectionEntry();
        TrackSelectorResult same = new TrackSelectorResult(new RendererSetup[] {setup, null}, new TrackSelectionEntry[] {entry, null}, null, null);
        TrackSelectorResult other = new TrackSelectorResult(new RendererSetup[] {setup, null}, selections, null, null);

        assertEquals(2, result.length);
        // Equivalence is checked per renderer index. Index 1 is null in both, which counts as
        // equivalent, while the differing TrackGroupInfo has no effect on it.
        assertTrue(result.isEquivalent(same, 0));
        assertTrue(result.isEquivalent(same, 1));
        assertFalse(result.isEquivalent(other, 0));
        // Comparing with null gives false rather than throwing.
        assertFalse(result.isEquivalent(null, 0));
        // A renderer counts as enabled when its setup is non-null, so index 1 is disabled.
        assertTrue(result.isRendererEnabled(0));
        assertFalse(result.isRendererEnabled(1));
    }

    @Test
    public void ioWrapperExceptionNamesTheWrappedException() {
        // The message is "Unexpected" and the wrapped exception's simple class name, with ": " and
        // its message only when it has one.
        assertEquals("Unexpected IllegalStateException: bad state",
                new IoWrapperException(new IllegalStateException("bad state")).getMessage());
        assertEquals("Unexpected NullPointerException", new IoWrapperException(new NullPointerException()).getMessage());
    }

    @Test
    public void precacheCompleteTaskDispatchesItsEventToTheNamedListeners() {
        PrecacheEventSource source = new PrecacheEventSource();
        List<Map> events = new ArrayList<>();
        // Only the listener registered under "onPrecacheEvent" gets the event, so exactly one map
        // arrives. Its values are strings, and the duration 1500L arrives as "1500".
        source.addListener("onPrecacheEvent", events::add);
        source.addListener("onOtherEvent", event -> events.add(null));
        new PrecacheCompleteTask(source, "http://127.0.0.1/a.mp4", "/cache/a.mp4", 1500L).run();
        assertEquals(1, events.size());
        assertEquals("precacheComplete", events.get(0).get("event"));
        assertEquals("/cache/a.mp4", events.get(0).get("cachedSrc"));
        assertEquals("1500", events.get(0).get("totalDuration"));
        assertEquals("http://127.0.0.1/a.mp4", events.get(0).get("src"));
    }

    @Test
    public void audioAttributesHelperSetsTheSpatializationBehavior() {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        AudioAttributesHelper.setSpatializationBehavior(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
        // The behavior set through the helper is read back from the built attributes.
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER, builder.build().getSpatializationBehavior());
    }
}
