package com.talvalor.busClass;

import java.util.Collection;

import com.talvalor.busClass.object.User;

import standin.Host;

/**
 * Stands in for the host engine's SendMailClass: sends mail (the stand-in writes it to the outbox);
 * a recipient that is not an e-mail address is refused, as callers expect for a bad mailbox.
 */
public class SendMailClass {

	private final Host host;

	public SendMailClass() throws BusClassException {
		host = Host.get();
	}

	public void sendMail(String[] to, String subject, String body) throws BusClassException {
		if (to == null || to.length == 0) {
			throw new BusClassException("a mail needs at least one recipient");
		}
		for (String address : to) {
			if (address == null || address.isEmpty()) {
				throw new BusClassException("a mail recipient is empty");
			}
			User.checkEmail(address);
		}
		host.writeMail(to, subject, body, null, null);
	}

	public void sendMail(String[] to, String subject, String body, Collection<String> attachments) {
		host.writeMail(to, subject, body, attachments, null);
	}
}
