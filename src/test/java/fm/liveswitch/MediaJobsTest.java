/*
 * Exercises the audio reframer, the RTP timestamp generator, SRTP packet routing and audio frame
 * creation, driving each with hand-built frames and packets. The tests share three pieces of
 * state. The wall clock is static and fixed through `at`, and `tearDown` restores it. A log
 * provider is registered around every test so discard messages can be searched. `nextByte` keeps
 * numbering PCM bytes across calls, so reframed output can be checked for order.
 */
package fm.liveswitch;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MediaJobsTest {
	/**
	 * Collects Debug and above, which includes the WARN discard lines some tests look for in the
	 * text.
	 */
	private final TextLogProvider log = new TextLogProvider(LogLevel.Debug);
	/**
	 * Runs on across every `pcm` call in a test, so the frames together carry one unbroken byte
	 * sequence.
	 */
	private int nextByte;

	@Before
	public void setUp() {
		// Each test starts at the base instant, at offset 0 ms.
		at(0);
		Log.registerProvider(log);
	}

	@After
	public void tearDown() {
		// `DateExtensions.clock` is static, so a fixed clock would otherwise leak into later
		// tests.
		DateExtensions.clock = Clock.systemUTC();
		Log.removeProvider(log);
	}

	private static void at(long ms) {
		// Sets the wall clock read through `DateExtensions` to the base instant plus `ms`.
		DateExtensions.clock = Clock.fixed(Instant.parse("2024-01-01T00:00:00Z").plusMillis(ms), ZoneOffset.UTC);
	}

	// 48 kHz stereo 16-bit: 192 bytes per ms; bytes count on with period 251 so any shift shows.
	private AudioFrame pcm(int ms) {
		// A 20 ms frame is 20 × 192 = 3840 bytes.
		DataBuffer data = DataBuffer.allocate(ms * 192, true);
		for (int i = 0; i < data.getLength(); i++) data.getData()[i] = (byte) (nextByte++ % 251);
		// Little-endian and not packetized. The timestamp is left at 0 and the test expects it set
		// on output.
		AudioFrame frame = new AudioFrame(0, new AudioBuffer(data, new AudioFormat(true, false)));
		frame.setDuration(ms);
		return frame;
	}

	/**
	 * Builds a bare 12-byte header: 0x80 in byte 0 (RTP/RTCP version 2), the type in byte 1, and
	 * the 32-bit SSRC big-endian at `ssrcOffset`.
	 */
	private static DataBuffer packet(int type, int ssrcOffset, long ssrc) {
		DataBuffer data = DataBuffer.allocate(12, false);
		data.getData()[0] = (byte) 0x80;
		data.getData()[1] = (byte) type;
		ByteBuffer.wrap(data.getData()).putInt(ssrcOffset, (int) ssrc);
		return data;
	}

	private static DataBuffer rtp(int payloadType, long ssrc) {
		// RTP keeps the SSRC at byte 8 and the payload type in byte 1 with the marker bit clear.
		return packet(payloadType, 8, ssrc);
	}

	private static DataBuffer rtcp(long ssrc) {
		// RTCP type 200 (sender report) keeps the sender SSRC at byte 4.
		return packet(200, 4, ssrc);
	}

	@Test
	public void reframesInto20msFramesKeepingByteOrder() {
		SoundReframerContext context = new SoundReframerContext(20, new AudioConfig(48000, 2));
		List<AudioFrame> frames = new ArrayList<>();
		List<String> shapes = new ArrayList<>();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		context.setOnFrame(f -> {
			DataBuffer data = f.getBuffer().getDataBuffer();
			frames.add(f);
			shapes.add(f.getDuration() + "ms/" + data.getLength() + "@" + f.getTimestamp());
			out.write(data.getData(), data.getIndex(), data.getLength());
		});
		List<AudioFrame> inputs = new ArrayList<>();
		// 140 ms in total gives seven 20 ms frames. Example: the 30 ms input leaves 10 ms carried,
		// the next 20 ms input then yields one frame and carries 10 ms, and the final 30 ms input
		// completes two more frames.
		for (int ms : new int[] { 10, 10, 10, 10, 20, 30, 20, 30 }) {
			AudioFrame frame = pcm(ms);
			inputs.add(frame);
			context.processFrame(frame, frame.getBuffer());
		}
		List<String> expected = new ArrayList<>();
		// Timestamps step by 960 samples, which is 20 ms × 48 samples per ms.
		for (int i = 0; i < 7; i++) expected.add("20ms/3840@" + i * 960);
		assertEquals(expected, shapes);
		assertSame(inputs.get(4), frames.get(2)); // nothing buffered: passes through
		assertNotSame(inputs.get(6), frames.get(4)); // 10 ms carried: cut instead
		byte[] bytes = out.toByteArray();
		// Any dropped, repeated or reordered byte breaks the mod-251 sequence.
		for (int i = 0; i < bytes.length; i++) assertEquals(i % 251, bytes[i] & 0xFF);
	}

	@Test
	public void timestampsAdvanceBySamplesAndRealignToWallClock() {
		// 20 ms frames at 48 kHz, so each call advances 960 samples.
		SoundTimestampContext context = new SoundTimestampContext(20, 48000);
		assertEquals(0, context.getNextTimestamp());
		assertEquals(960, context.getNextTimestamp());
		at(5013); // leap: 240624 samples, aligned down to a frame
		assertEquals(240000, context.getNextTimestamp());
		at(5500); // within the reset interval
		// 487 ms after the realignment, so the counter just adds one frame: 240000 + 960.
		assertEquals(240960, context.getNextTimestamp());
		context.setForceTimestampReset(true);
		// A forced reset realigns to the wall clock: 5500 × 48 = 264000, already a multiple of
		// 960.
		assertEquals(264000, context.getNextTimestamp());
		at(0);
		context.setForceTimestampReset(true); // wall clock behind: still past the last one
		assertEquals(264960, context.getNextTimestamp());
		at(25 * 3600 * 1000L); // 4320000000 wraps at 2^32
		// 25 h is 90,000,000 ms; × 48 that is 4,320,000,000, which is past 2^32 and so wraps to
		// 25,032,704.
		assertEquals(4320000000L - 0x100000000L, context.getNextTimestamp());
	}

	@Test
	public void timestampResetsOnlyWhenEnabledAndPastInterval() {
		SoundTimestampContext context = new SoundTimestampContext(20, 48000);
		// With resets disabled, the forced reset below is ignored and the counter stays
		// sequential.
		context.setDisableTimestampReset(true);
		context.getNextTimestamp();
		at(10000);
		context.setForceTimestampReset(true);
		assertEquals(960, context.getNextTimestamp());
		// The force flag is cleared even though it had no effect.
		assertFalse(context.getForceTimestampReset());
		context.setDisableTimestampReset(false);
		context.setTimestampResetInterval(20000);
		// 10 s have passed, which is under the new 20 s interval, so there is still no
		// realignment.
		assertEquals(1920, context.getNextTimestamp());
		at(30000);
		// Past the interval: 30000 × 48 = 1,440,000, which is 1500 whole frames.
		assertEquals(1440000, context.getNextTimestamp());
	}

	@Test
	public void srtpListenerRoutesKnownPacketsAndDropsOthers() {
		Transport rtpTransport = new Transport(), rtcpTransport = new Transport();
		SrtpAudioTransport audio = new SrtpAudioTransport(null, rtpTransport, rtcpTransport);
		audio.setNegotiatedPayloadTypes(111);
		audio.setRemoteSynchronizationSources(0x11111111L);
		SrtpVideoTransport video = new SrtpVideoTransport();
		video.setNegotiatedPayloadTypes(96);
		// This SSRC is above 2^31, so it checks that sources are handled as unsigned values.
		video.setRemoteSynchronizationSources(0xF2222222L);
		SrtpListener listener = new SrtpListener(new Object(), rtpTransport, rtcpTransport, video, audio);
		List<String> got = new ArrayList<>();
		int[] stateChanges = { 0 };
		listener.addOnReceiveRtp(b -> got.add("rtp " + RtpPacketHeader.readFrom(b).getSynchronizationSource()));
		listener.addOnReceiveRtcp(b -> got.add("rtcp " + b.read32(4)));
		listener.addOnStateChange(l -> stateChanges[0]++);

		assertTrue(listener.start());
		// A second start reports false and fires no second state change.
		assertFalse(listener.start());
		assertEquals(1, stateChanges[0]);
		rtpTransport.receive(rtp(111, 0x11111111L));
		// RTCP is accepted when its SSRC belongs to any of the transports, here the video one.
		rtcpTransport.receive(rtcp(0xF2222222L));
		rtpTransport.receive(rtp(0, 0x11111111L));
		// Payload type 96 is video's, but the SSRC is audio's, so the packet is dropped. 286331153
		// is 0x11111111 in decimal.
		rtpTransport.receive(rtp(96, 0x11111111L));
		assertEquals(List.of("rtp " + 0x11111111L, "rtcp " + 0xF2222222L), got);
		assertTrue(log.getText().contains("Discarding RTP packet with unrecognized payload type '0'."));
		assertTrue(log.getText().contains("unrecognized synchronization source of 286331153 for payload type 96."));
		// Four bytes are too short for an RTP header, and the transport call throws.
		assertThrows(RuntimeException.class, () -> rtpTransport.receive(DataBuffer.allocate(4, false)));

		assertTrue(listener.stop());
		assertEquals(2, stateChanges[0]);
		rtpTransport.receive(rtp(111, 0x11111111L));
		rtcpTransport.receive(rtcp(0xF2222222L));
		// After stop, nothing further reaches the handlers.
		assertEquals(2, got.size());
	}

	@Test
	public void srtpListenerSsrcRules() {
		Transport transport = new Transport();
		// A single transport carries both RTP and RTCP.
		SrtpAudioTransport audio = new SrtpAudioTransport(null, transport, null);
		audio.setNegotiatedPayloadTypes(111);
		SrtpListener listener = new SrtpListener(new Object(), transport, null, audio);
		List<String> got = new ArrayList<>();
		listener.addOnReceiveRtp(b -> got.add("rtp"));
		listener.addOnReceiveRtcp(b -> got.add("rtcp"));
		listener.start();
		// Accepted, which gives the first "rtcp" entry.
		transport.receive(rtcp(7)); // no remote SSRC known yet
		audio.setRemoteSynchronizationSources(1);
		// Now that a remote SSRC is set, SSRC 7 is rejected with the warning checked below.
		transport.receive(rtcp(7));
		transport.receive(rtp(111, 7));
		listener.setBypassSsrcCheck(true);
		// With the SSRC check bypassed, the packet that was dropped just before now passes.
		transport.receive(rtp(111, 7));
		assertEquals(List.of("rtcp", "rtp"), got);
		assertTrue(log.getText().contains("WARN Discarding RTCP packet with unrecognized synchronization source '7'."));
	}

	@Test
	public void createsFrameInFormatByteOrder() {
		SrtpAudioTransport transport = new SrtpAudioTransport(null, null, null);
		RtpPacketHeader header = RtpPacketHeader.readFrom(rtp(111, 1));
		// A packetized format gives a `PacketizedAudioBuffer` holding the header, and its data
		// takes the format's little-endian order even though the buffer was allocated big-endian.
		AudioBuffer buffer = transport.doCreateFrame(header, DataBuffer.allocate(4, false), new AudioFormat(true, true)).getBuffer();
		assertSame(header, ((PacketizedAudioBuffer) buffer).getRtpPacketHeader());
		assertTrue(buffer.getDataBuffer().getLittleEndian());
		// An unpacketized format gives a plain `AudioBuffer`, switched to big-endian despite being
		// allocated little-endian.
		buffer = transport.doCreateFrame(header, DataBuffer.allocate(4, true), new AudioFormat(false, false)).getBuffer();
		assertEquals(AudioBuffer.class, buffer.getClass());
		assertFalse(buffer.getDataBuffer().getLittleEndian());
	}
}
