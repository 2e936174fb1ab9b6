/*
 * Receives packets from an RTP transport and an optional RTCP transport, sorts each packet into
 * RTP or RTCP, and passes it to the subscribed receive callbacks. A packet is passed on only when
 * a registered media transport accepts its payload type and, unless the SSRC check is bypassed,
 * its synchronization source. start attaches a handler to the transports' receive events and stop
 * detaches it, each under the caller-supplied lock, and each raises the state-change callbacks.
 * Each callback list is copied before it is invoked, so handlers may subscribe or unsubscribe
 * while a packet is being raised.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

class SrtpListener
{
	/**
	 * Each single-transport overload wraps its arguments in arrays, with an empty array for the
	 * missing kind, and delegates to the array constructor.
	 */
	public SrtpListener(Object objLock, Transport rtpTransport, Transport rtcpTransport, SrtpVideoTransport videoTransport)
	{
		this(objLock, rtpTransport, rtcpTransport, new SrtpVideoTransport[] { videoTransport }, new SrtpAudioTransport[0]);
	}
	public SrtpListener(Object objLock, Transport rtpTransport, Transport rtcpTransport, SrtpAudioTransport audioTransport)
	{
		this(objLock, rtpTransport, rtcpTransport, new SrtpVideoTransport[0], new SrtpAudioTransport[] { audioTransport });
	}
	public SrtpListener(Object objLock, Transport rtpTransport, Transport rtcpTransport, SrtpVideoTransport videoTransport, SrtpAudioTransport audioTransport)
	{
		this(objLock, rtpTransport, rtcpTransport, new SrtpVideoTransport[] { videoTransport }, new SrtpAudioTransport[] { audioTransport });
	}
	public SrtpListener(Object objLock, Transport rtpTransport, Transport rtcpTransport, SrtpVideoTransport[] videoTransports, SrtpAudioTransport[] audioTransports)
	{
		__lock = objLock;
		// The combined array holds video transports first and then audio ones; raiseReceive walks
		// them in that order.
		IMediaTransport[] mediaTransports = new IMediaTransport[ArrayExtensions.getLength(videoTransports) + ArrayExtensions.getLength(audioTransports)];
		int i = 0;

		for (SrtpVideoTransport videoTransport : videoTransports)
		{
			// Only video transports are given this listener; audio transports are stored but not
			// told about it.
			videoTransport.setListener(this);
			mediaTransports[i++] = videoTransport;
		}
		for (SrtpAudioTransport audioTransport : audioTransports)
		{
			mediaTransports[i++] = audioTransport;
		}
		setMediaTransports(mediaTransports);

		__rtpTransport = rtpTransport;
		__rtcpTransport = rtcpTransport;

		// Each queue hands its buffers to a dispatch method, which invokes the matching composite
		// callback and then frees the buffer.
		__receiveRtpDispatchQueue = new DispatchQueue<DataBuffer>(new IActionDelegate1<DataBuffer>()
		{
			public void invoke(DataBuffer obj)
			{
				dispatchReceiveRtp(obj);
			}

			public String getId()
			{
				return "fm.liveswitch.SrtpListener.dispatchReceiveRtp";
			}
		});
		__receiveRtcpDispatchQueue = new DispatchQueue<DataBuffer>(new IActionDelegate1<DataBuffer>()
		{
			public void invoke(DataBuffer obj)
			{
				dispatchReceiveRtcp(obj);
			}

			public String getId()
			{
				return "fm.liveswitch.SrtpListener.dispatchReceiveRtcp";
			}
		});
	}

	/**
	 * The GUID with its hyphens removed, used to name this listener in stop's log message.
	 */
	private String __id = Guid.newGuid().toString().replace("-", "");
	public String getId()
	{
		return __id;
	}

	private IMediaTransport[] _mediaTransports;
	public IMediaTransport[] getMediaTransports()
	{
		return _mediaTransports;
	}
	public void setMediaTransports(IMediaTransport[] mediaTransports)
	{
		_mediaTransports = mediaTransports;
	}

	private Transport __rtpTransport = null;
	public Transport getRtpTransport()
	{
		return __rtpTransport;
	}

	private Transport __rtcpTransport = null;
	public Transport getRtcpTransport()
	{
		return __rtcpTransport;
	}

	private MediaTransportState __state = MediaTransportState.New;
	public MediaTransportState getState()
	{
		return __state;
	}

	/**
	 * When true, raiseReceive delivers a packet to any transport whose payload type matches,
	 * whatever its synchronization source.
	 */
	private boolean _bypassSsrcCheck;
	boolean getBypassSsrcCheck()
	{
		return _bypassSsrcCheck;
	}
	void setBypassSsrcCheck(boolean value)
	{
		_bypassSsrcCheck = value;
	}

	/**
	 * The composite field of each list below is non-null only after a handler is added, and it is
	 * reset to null whenever its list becomes empty.
	 */
	private List<IAction1<DataBuffer>> __onReceiveRtcp = new ArrayList<IAction1<DataBuffer>>();
	private List<IAction1<DataBuffer>> __onReceiveRtp = new ArrayList<IAction1<DataBuffer>>();
	private List<IAction1<SrtpListener>> __onStateChange = new ArrayList<IAction1<SrtpListener>>();

	private IAction1<DataBuffer> _onReceiveRtcp = null;
	public void addOnReceiveRtcp(IAction1<DataBuffer> value)
	{
		if (value != null)
		{
			if (_onReceiveRtcp == null)
			{
				// The composite is built once and reads the live list, so later adds need no new
				// delegate; iterating a copy keeps a handler that unsubscribes mid-call from
				// breaking the loop.
				_onReceiveRtcp = new IAction1<DataBuffer>() // create a single delegate up front
				{
					public void invoke(DataBuffer obj)
					{
						for (IAction1<DataBuffer> stagedAction : new ArrayList<IAction1<DataBuffer>>(__onReceiveRtcp))
						{
							stagedAction.invoke(obj);
						}
					}
				};

			}
			__onReceiveRtcp.add(value);
		}
	}
	public void removeOnReceiveRtcp(IAction1<DataBuffer> value)
	{
		// A delegate is matched by id, so a new instance with the same id removes the registered
		// one; otherwise the list removes by equals.
		if (value instanceof IActionDelegate1)
		{
			IAction1<DataBuffer> match = Global.findIActionDelegate1WithId(__onReceiveRtcp, ((IActionDelegate1<DataBuffer>)value).getId());
			if (match != null) value = match;
		}
		__onReceiveRtcp.remove(value);
		if (__onReceiveRtcp.size() == 0)
		{
			_onReceiveRtcp = null;
		}
	}

	private IAction1<DataBuffer> _onReceiveRtp = null;
	public void addOnReceiveRtp(IAction1<DataBuffer> value)
	{
		if (value != null)
		{
			if (_onReceiveRtp == null)
			{
				_onReceiveRtp = new IAction1<DataBuffer>() // create a single delegate up front
				{
					public void invoke(DataBuffer obj)
					{
						for (IAction1<DataBuffer> stagedAction : new ArrayList<IAction1<DataBuffer>>(__onReceiveRtp))
						{
							stagedAction.invoke(obj);
						}
					}
				};

			}
			__onReceiveRtp.add(value);
		}
	}
	public void removeOnReceiveRtp(IAction1<DataBuffer> value)
	{
		if (value instanceof IActionDelegate1)
		{
			IAction1<DataBuffer> match = Global.findIActionDelegate1WithId(__onReceiveRtp, ((IActionDelegate1<DataBuffer>)value).getId());
			if (match != null) value = match;
		}
		__onReceiveRtp.remove(value);
		if (__onReceiveRtp.size() == 0)
		{
			_onReceiveRtp = null;
		}
	}

	private IAction1<SrtpListener> _onStateChange = null;
	public void addOnStateChange(IAction1<SrtpListener> value)
	{
		if (value != null)
		{
			if (_onStateChange == null)
			{
				_onStateChange = new IAction1<SrtpListener>() // create a single delegate up front
				{
					public void invoke(SrtpListener obj)
					{
						for (IAction1<SrtpListener> stagedAction : new ArrayList<IAction1<SrtpListener>>(__onStateChange))
						{
							stagedAction.invoke(obj);
						}
					}
				};

			}
			__onStateChange.add(value);
		}
	}
	public void removeOnStateChange(IAction1<SrtpListener> value)
	{
		if (value instanceof IActionDelegate1)
		{
			IAction1<SrtpListener> match = Global.findIActionDelegate1WithId(__onStateChange, ((IActionDelegate1<SrtpListener>)value).getId());
			if (match != null) value = match;
		}
		__onStateChange.remove(value);
		if (__onStateChange.size() == 0)
		{
			_onStateChange = null;
		}
	}

	private Object __lock;
	private Object __innerLocker = new Object();

	private DispatchQueue<DataBuffer> __receiveRtcpDispatchQueue;
	private DispatchQueue<DataBuffer> __receiveRtpDispatchQueue;

	private boolean _useDispatchQueues = false;

	private void attachTransportEvents()
	{
		// This id matches the one detachTransportEvents passes, so a new instance can stand for
		// this one when it is removed.
		__rtpTransport.addOnReceive(new IActionDelegate1<DataBuffer>()
		{
			public void invoke(DataBuffer obj)
			{
				processReceive(obj);
			}

			public String getId()
			{
				return "fm.liveswitch.SrtpListener.processReceive";
			}
		});
		// With no RTCP transport, RTCP must arrive on the RTP transport; processReceive classifies
		// packets from either source the same way.
		if (__rtcpTransport != null)
		{
			__rtcpTransport.addOnReceive(new IActionDelegate1<DataBuffer>()
			{
				public void invoke(DataBuffer obj)
				{
					processReceive(obj);
				}

				public String getId()
				{
					return "fm.liveswitch.SrtpListener.processReceive";
				}
			});
		}
	}

	private void detachTransportEvents()
	{
		__rtpTransport.removeOnReceive(new IActionDelegate1<DataBuffer>()
		{
			public void invoke(DataBuffer obj)
			{
				processReceive(obj);
			}

			public String getId()
			{
				return "fm.liveswitch.SrtpListener.processReceive";
			}
		});
		if (__rtcpTransport != null)
		{
			__rtcpTransport.removeOnReceive(new IActionDelegate1<DataBuffer>()
			{
				public void invoke(DataBuffer obj)
				{
					processReceive(obj);
				}

				public String getId()
				{
					return "fm.liveswitch.SrtpListener.processReceive";
				}
			});
		}
	}

	/**
	 * The finally block frees the buffer even if a handler throws, balancing the keep() made when
	 * it was queued.
	 */
	private void dispatchReceiveRtcp(DataBuffer data)
	{
		try
		{
			IAction1<DataBuffer> cb = _onReceiveRtcp;

			if (cb != null)
			{
				cb.invoke(data);
			}
		}
		finally
		{
			data.free();
		}
	}

	private void dispatchReceiveRtp(DataBuffer data)
	{
		try
		{
			IAction1<DataBuffer> cb = _onReceiveRtp;

			if (cb != null)
			{
				cb.invoke(data);
			}
		}
		finally
		{
			data.free();
		}
	}

	private void processReceive(DataBuffer data)
	{
		boolean rtp;

		// Only the RTP parse runs under the inner lock; the RTCP fallback runs outside it.
		synchronized (__innerLocker)
		{
			rtp = processRtp(data);
		}

		// A packet rejected as RTP is tried as RTCP; if that also fails, the exception propagates
		// to the transport's receive event.
		if (!rtp && !processRtcp(data))
		{
			throw new RuntimeException(new Exception("Could not validate packet."));
		}
	}

	private boolean processRtp(DataBuffer data)
	{
		RtpPacketHeader header = RtpPacketHeader.readFrom(data);

		// An RTCP packet type of 200–213 in the second byte reads as the marker bit plus a 7-bit
		// payload type of 72–85, so those values are left to processRtcp.
		if (header == null || header.getVersion() != 2 || (header.getPayloadType() >= 72 && header.getPayloadType() <= 85))
		{
			return false;
		}

		raiseReceive(data, header.getSynchronizationSource(), header.getPayloadType());

		return true;
	}

	private boolean processRtcp(DataBuffer data)
	{
		RtcpPacket packet = new RtcpPacket(data);

		// Eight bytes cover the 4-byte RTCP common header and the sender SSRC that follows it.
		if (packet.getBuffer().getLength() < 8)
		{
			Log.warn("Discarding RTCP packet as it contains no SSRC or Payload.");
			return false;
		}

		long sourceSynchronizationSource = packet.getBuffer().read32(4);

		raiseReceive(packet.getBuffer(), sourceSynchronizationSource);

		return true;
	}

	/**
	 * A payloadType of -1 marks RTCP and skips the payload-type filter. The loop does not stop at
	 * the first match, so a packet that matches two transports is delivered, or queued with its
	 * own keep(), twice.
	 */
	private void raiseReceive(DataBuffer data, long synchronizationSource, int payloadType)
	{
		IMediaTransport[] mediaTransports = getMediaTransports();
		boolean unrecognizedPayloadType = true;
		boolean unrecognizedSsrc = true;

		for (IMediaTransport stagedTransport : mediaTransports)
		{
			if (payloadType != -1)
			{
				if (!stagedTransport.hasNegotiatedPayloadType(payloadType))
				{
					continue;
				}
			}
			unrecognizedPayloadType = false;

			// rtcp not recognized, ok because we didn't get the rtcp sync source yet.
			if (payloadType == -1 && ArrayExtensions.getLength(stagedTransport.getRemoteSynchronizationSources()) == 0 ||
				stagedTransport.hasRemoteSynchronizationSource(synchronizationSource) || getBypassSsrcCheck())
			{
				unrecognizedSsrc = false;

				if (_useDispatchQueues)
				{
					data.keep();

					// A non-negative payload type means RTP, so it goes to the RTP queue; -1 goes
					// to the RTCP queue.
					if (payloadType >= 0)
						__receiveRtpDispatchQueue.enqueue(data);
					else
						__receiveRtcpDispatchQueue.enqueue(data);
				}
				else
				{
					IAction1<DataBuffer> callback;
					if (payloadType >= 0)
						callback = _onReceiveRtp;
					else
						callback = _onReceiveRtcp;

					if (callback != null)
					{
						callback.invoke(data);
					}
				}

				unrecognizedPayloadType = false;
				unrecognizedSsrc = false;
			}
		}

		// This stays true only if no transport accepted the payload type; with an empty transport
		// array it holds even for RTCP, and then the warning shows '-1'.
		if (unrecognizedPayloadType)
		{
			Log.warn(StringExtensions.format("Discarding RTP packet with unrecognized payload type '{0}'.", IntegerExtensions.toString(payloadType)));
		}
		else if (unrecognizedSsrc)
		{
			if (payloadType >= 0)
			{
				Log.debug(StringExtensions.format("Discarding RTP packet with unrecognized synchronization source of {0} for payload type {1}.", LongExtensions.toString(synchronizationSource), IntegerExtensions.toString(payloadType)));
			}
			else
			{
				// These two SSRC values are logged at debug level instead of warn.
				if (synchronizationSource == 0 || synchronizationSource == 16777216) // 0x1000000
				{
					Log.debug(StringExtensions.format("Discarding RTCP packet with unrecognized synchronization source '{0}'.", LongExtensions.toString(synchronizationSource)));
				}
				else
				{
					Log.warn(StringExtensions.format("Discarding RTCP packet with unrecognized synchronization source '{0}'.", LongExtensions.toString(synchronizationSource)));
				}
			}
		}
	}

	private void raiseReceive(DataBuffer data, long synchronizationSource)
	{
		raiseReceive(data, synchronizationSource, -1);
	}

	/**
	 * Returns false if already started; otherwise it attaches the handlers, whether the state is
	 * New or Stopped. State-change handlers run while __lock is held.
	 */
	public boolean start()
	{
		synchronized (__lock)
		{
			if (Global.equals(__state, MediaTransportState.Started))
			{
				return false;
			}

			attachTransportEvents();

			__state = MediaTransportState.Started;

			IAction1<SrtpListener> cb = _onStateChange;
			if (cb != null)
			{
				cb.invoke(this);
			}
		}

		return true;
	}

	/**
	 * Returns false if already stopped; from New, the detach calls still run even though nothing
	 * was attached.
	 */
	public boolean stop()
	{
		synchronized (__lock)
		{
			if (Global.equals(__state, MediaTransportState.Stopped))
			{
				return false;
			}

			detachTransportEvents();

			__state = MediaTransportState.Stopped;

			IAction1<SrtpListener> cb = _onStateChange;
			if (cb != null)
			{
				cb.invoke(this);
			}
		}

		Log.debug(StringExtensions.format("Listener {0} shut down.", getId()));

		// The transports are cleared after the lock is released, so both getters return null after
		// a successful stop.
		__rtcpTransport = null;
		__rtpTransport = null;

		return true;
	}
}
