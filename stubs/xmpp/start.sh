#!/bin/bash
# The chat (XMPP) server for the app and its tests: starts Debian's ejabberd
# (apt-get install -y ejabberd) with stubs/xmpp/ejabberd.yml on 127.0.0.1
# (c2s 5222, SOCKS5 proxy 7778, Erlang distribution 5210, all on loopback),
# waits until it answers and makes sure the accounts the app and tests use
# exist with the right passwords. No systemd is needed.
#
#   stubs/xmpp/start.sh          start (or, when already up, only the accounts)
#   stubs/xmpp/start.sh stop     stop it (stubs/xmpp/stop.sh does the same)
#
# Spool (mnesia), log and pid live in $XMPP_WORK_DIR (default
# ${TMPDIR:-/tmp}/merchants-xmpp), never in the repository. As root the server
# runs as the "ejabberd" user (Debian's ejabberdctl switches to it), so that
# directory must be reachable by that user; as any other user it runs as that
# user.
#
# Accounts (XMPP domain "merchants"):
#   zgyjsp@merchants       / service123   shop customer service (R.string.Token)
#   13800000000@merchants  / md5("123456") = e10adc3949ba59abbe56e057f20f883e
#   13900000000@merchants  / md5("654321") = c33367701511b4f6020ec61ded352059
set -eu

HERE="$(cd "$(dirname "$0")" && pwd)"
XMPP_DOMAIN=merchants
XMPP_HOST=127.0.0.1
XMPP_PORT=5222
WORK="${XMPP_WORK_DIR:-${TMPDIR:-/tmp}/merchants-xmpp}"
SPOOL="$WORK/spool"
LOGS="$WORK/log"
CONFIG="$WORK/ejabberd.yml"
START_TIMEOUT="${XMPP_START_TIMEOUT:-90}"

ACCOUNTS="
zgyjsp service123
13800000000 e10adc3949ba59abbe56e057f20f883e
13900000000 c33367701511b4f6020ec61ded352059
"

log() { echo "[xmpp] $*" >&2; }

if ! command -v ejabberdctl >/dev/null 2>&1 && [ ! -x /usr/sbin/ejabberdctl ]; then
	log "ejabberdctl not found: apt-get install -y ejabberd"
	exit 1
fi
SYSTEM_CTL="$(command -v ejabberdctl || echo /usr/sbin/ejabberdctl)"

# Debian's ejabberdctl runs the server as "ejabberd" when called by root and
# refuses other users; for them use a copy that runs as the calling user.
CTL="$SYSTEM_CTL"
RUN_USER="$(id -un)"
if [ "$(id -u)" = 0 ]; then
	RUN_USER=ejabberd
elif [ "$RUN_USER" != ejabberd ]; then
	mkdir -p "$WORK"
	sed 's/^INSTALLUSER=.*/INSTALLUSER=/' "$SYSTEM_CTL" > "$WORK/ejabberdctl"
	chmod +x "$WORK/ejabberdctl"
	CTL="$WORK/ejabberdctl"
fi

ctl() {
	local config="$CONFIG"
	# ejabberdctl reads log options from the config even for client commands
	[ -r "$config" ] || config="$HERE/ejabberd.yml"
	"$CTL" -c "$HERE/ejabberdctl.cfg" -f "$config" -s "$SPOOL" -l "$LOGS" "$@"
}

port_open() {
	(exec 3<>"/dev/tcp/$XMPP_HOST/$XMPP_PORT") 2>/dev/null
}

node_up() {
	ctl status >/dev/null 2>&1
}

prepare_dirs() {
	mkdir -p "$SPOOL" "$LOGS"
	cp "$HERE/ejabberd.yml" "$CONFIG"
	if [ "$(id -u)" = 0 ]; then
		chown -R ejabberd:ejabberd "$WORK"
		if ! runuser -u ejabberd -- test -r "$CONFIG" -a -w "$SPOOL"; then
			log "user ejabberd cannot use $WORK (set XMPP_WORK_DIR to a reachable directory)"
			exit 1
		fi
	fi
}

start_server() {
	prepare_dirs
	local t0=$SECONDS
	log "starting ejabberd (node as $RUN_USER, work dir $WORK)"
	ctl start
	while ! port_open; do
		if [ $((SECONDS - t0)) -ge "$START_TIMEOUT" ] \
			|| { [ $((SECONDS - t0)) -ge 5 ] && ! pgrep -f -- "$SPOOL" >/dev/null; }; then
			log "ejabberd did not open $XMPP_HOST:$XMPP_PORT (waited $((SECONDS - t0))s); log:"
			tail -n 40 "$LOGS"/*.log >&2 2>/dev/null || true
			exit 1
		fi
		sleep 0.2
	done
	log "ejabberd listening on $XMPP_HOST:$XMPP_PORT after $((SECONDS - t0))s"
}

ensure_accounts() {
	local user pass out
	echo "$ACCOUNTS" | while read -r user pass; do
		[ -n "$user" ] || continue
		if out="$(ctl register "$user" "$XMPP_DOMAIN" "$pass" 2>&1)"; then
			log "registered $user@$XMPP_DOMAIN"
		elif echo "$out" | grep -qi "already registered"; then
			ctl change_password "$user" "$XMPP_DOMAIN" "$pass" >/dev/null
			log "account $user@$XMPP_DOMAIN exists (password set)"
		else
			log "could not register $user@$XMPP_DOMAIN: $out"
			exit 1
		fi
	done
}

stop_server() {
	if node_up; then
		ctl stop >/dev/null || true
		local t0=$SECONDS
		while port_open || node_up; do
			[ $((SECONDS - t0)) -lt 30 ] || { log "ejabberd did not stop"; exit 1; }
			sleep 0.3
		done
		log "ejabberd stopped"
	else
		log "ejabberd (work dir $WORK) is not running"
	fi
}

case "${1:-start}" in
	stop)
		stop_server
		;;
	start)
		if port_open; then
			if ! node_up; then
				log "$XMPP_HOST:$XMPP_PORT is taken by another server (not the ejabberd of $WORK)"
				exit 1
			fi
			log "ejabberd already up on $XMPP_HOST:$XMPP_PORT"
		else
			start_server
		fi
		ensure_accounts
		log "ready: $XMPP_DOMAIN on $XMPP_HOST:$XMPP_PORT"
		;;
	*)
		echo "usage: $0 [start|stop]" >&2
		exit 2
		;;
esac
