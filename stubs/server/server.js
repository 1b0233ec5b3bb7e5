// Stand-in for the app's server and the outside services it calls, for local runs and tests. In memory:
// nothing is kept when it stops. Start: `node server.js [port]` (or PORT=...; 0 picks a free port); it listens
// on 127.0.0.1 and prints "stub server ready on port N".
//
// REST (paths relative to MY_API_BASE_URL; success {"data":…}, failure {"errors":[{"status":n,"msg":…}]}).
// Auth routes take the auth_token issued by register/login as "Authorization: Bearer <token>" (else 401/10).
//   no auth: POST user/register {password,token,device}, user/login {userId (6-char id or 12-char key),password,
//            token,device}, user/forgot_password {key}, user/save_new_password {new_password,userId}
//   auth:    POST user/logout {token,device}, user/change_password {current_password,new_password},
//            user/set_name {name}, user/set_lang {set_lang}, user/set_accessibility {accessibility},
//            user/set_notifications {sound,vibration,push_notification,message_preview} (any of them),
//            PUT avatar/set (multipart part "avatar"), DELETE avatar/remove, GET contacts, GET contacts/blocked,
//            POST contacts/add|remove {contactId}, contacts/import {contacts_list_id:[…]}, contacts/search {query},
//            contacts/block|unblock {blockId}, call/check_active {toId}, wallet/restore_pin {wallet_random_words},
//            wallet/set_pin {wallet_pin}, wallet/set_addresses {eth,btc}, wallet/contact {contactId}
//   GET avatar/400/<userId> (the image, no auth)
//   Bitcoin API under v1/btc/: GET transactions/<address>?page=n, GET address/<hex key>, GET balance/<address>,
//            POST wallet (new key and address), POST send {priv_key,to_address,amount,fee_address,fee} (BTC amounts;
//            answers the sent transaction's history row)
//   Etherscan-style: GET etherscan/api?module=account&action=txlist|tokentx&address=…[&contractaddress=…]
//   CoinCap-style: GET coincap/v2/assets/<id>, GET coincap/v2/rates/euro; websocket /prices?assets=bitcoin,…
//   Ethereum JSON-RPC: POST eth (chain id 1)
//   For the host part: GET debug/pushes/<userId> returns and clears the pushes kept for that user;
//            GET debug/keys/<userId> returns the wallet keys {eth, btc} made at register.
//
// socket.io (default namespace; one JSON object per event). The clients send no id on connect, so every event
// carries `from` (own user id) and `to` (the peer's id); `message` (ICE) may omit them and goes to the peer of the
// sender's current call. Chat (SignallingChatClient):
//   join_chatroom {from,to,…}  → `chat_offer` (same payload) to the peer's chat socket if the peer has joined
//                                 the chat with `from`; chat_answer {from,to,…} → `chat_answer` to the peer.
//   send_message {from,to,msg,msg_reply_user_id?,msg_reply_text?,notification_type? (1 default, 4 photo
//                 invite, 6 I am online)} → push of that type to `to` (not when `to` blocked `from`).
// Calls (SignallingCallClient):
//   signal {from,to,type:"offer",sdp,…} → `busy_call` {from:to,to:from} to the caller if the callee is in a call
//       or blocked him; else the call rings: push type 2 to the callee; after 50 s unanswered: `stop_offer`
//       to the callee, `end_call` to the caller, push type 3.
//   get_offer {from:callee,to:caller} → `offer` (the caller's signal payload) to this socket and `ringing` to the
//       caller; `stop_offer` to this socket if the call no longer rings.
//   signal {from:callee,to:caller,type:"answer",sdp} → `answer` to the caller.
//   reject_offer {from:callee,to:caller} → `rejected` to the caller.
//   stop_offer {from:caller,to:callee} → `stop_offer` to the callee, push type 3 (type 3 only while the callee
//       has not fetched the offer, here and on the 50 s limit).
//   end_call {from,to} → `end_call` to the peer. A call socket that disconnects ends its call the same way.
// Pushes (FCM data, all values strings): 1/4/6 {notification_type,from_id,name,avatarURL,msg,msg_reply_user_id,
// msg_reply_text}; 2/3 {notification_type,userId (the caller),name,avatarURL}.
const http = require('http');
const { Server } = require('socket.io');
const { WebSocketServer } = require('ws');
const e = require('ethers');
const c = require('./chain');

const users = new Map(), tokens = new Map(), pushes = new Map(), funded = new Set();
const rnd = (n, chars) => Array.from(e.randomBytes(n), (b) => chars[b % chars.length]).join('');
const low = (s) => String(s ?? '').trim().toLowerCase();
const fail = (http, status, msg) => { throw Object.assign(new Error(msg), { http, status }); };
const pwOk = (p) => typeof p === 'string' && p.length >= 8 && p.length <= 16;

const avatarUrl = (u, host) => (u.avatar ? `http://${host}/avatar/400/${u.userId}` : '');
const contact = (u, host) => ({ userId: u.userId, name: u.name, avatarURL: avatarUrl(u, host), visible_contact: 1 });
const contacts = (u, host) => ({ contacts: u.contacts.map((id) => contact(users.get(id), host)) });
function session(u, b, host) {
  const token = e.hexlify(e.randomBytes(20)).slice(2);
  tokens.set(token, u.userId);
  if (b.token) u.fcm.add(b.token);
  return { auth_token: token, key: u.key, userId: u.userId, name: u.name, set_lang: u.set_lang, accessibility: u.accessibility,
    avatarURL: avatarUrl(u, host), notifications: u.notifications, wallet_pin: u.wallet_pin, wallet_password: '',
    wallet_random_words: u.wallet_random_words, wallet_addresses: u.wallet_addresses, ...contacts(u, host) };
}
function other(id, u) {
  const o = users.get(low(id));
  if (!o) fail(404, 10, 'user not found');
  if (o === u) fail(400, 11, 'that is your own id');
  return o;
}
const addContact = (u, o) => { u.blocked.delete(o.userId); if (!u.contacts.includes(o.userId)) u.contacts.push(o.userId); };
const visible = (o, u) => !o.blocked.has(u.userId)
  && (o.accessibility === 'everyone' || (o.accessibility === 'contacts' && o.contacts.includes(u.userId)));
function fund(kind, addr) {
  if (funded.has(addr)) return;
  funded.add(addr);
  if (kind === 'eth') c.fundEth(addr); else c.fundBtc(addr);
}
function push(toId, type, fromId, host, extra = {}) {
  const f = users.get(fromId);
  if (!f || !users.has(toId)) return;
  const data = { notification_type: type, [type === 2 || type === 3 ? 'userId' : 'from_id']: f.userId, name: f.name,
    avatarURL: avatarUrl(f, host), ...extra };
  for (const k of Object.keys(data)) if (data[k] == null) delete data[k]; else data[k] = String(data[k]);
  if (!pushes.has(toId)) pushes.set(toId, []);
  pushes.get(toId).push(data);
}
const btcBalance = (a) => Number(c.toBtc(c.btc.bal.get(a) || 0));
function btcKey(key) {
  try { return c.btcAddress(key); } catch (x) { return fail(400, 10, 'invalid private key'); }
}

const open = (fn) => ({ fn }), auth = (fn) => ({ fn, auth: true }), raw = (fn) => ({ fn, raw: true });
const routes = {
  'POST user/register': open((b, x) => {
    if (!pwOk(b.password)) fail(400, 7, 'password must have 8 to 16 characters');
    if (!b.device) fail(400, 8, 'device is required');
    let userId;
    do userId = rnd(6, '0123456789'); while (users.has(userId));
    const keys = { eth: c.newKey(), btc: c.newKey() };
    const u = { userId, key: userId + rnd(6, 'abcdefghijklmnopqrstuvwxyz0123456789'), password: b.password, name: '',
      set_lang: 'en', accessibility: 'everyone', avatar: null, wallet_pin: '', keys, contacts: [], blocked: new Set(),
      fcm: new Set(), notifications: { sound: true, vibration: true, push_notification: true, message_preview: true },
      wallet_random_words: e.Mnemonic.entropyToPhrase(e.randomBytes(16)),
      wallet_addresses: { eth: c.ethAddress(keys.eth), btc: c.btcAddress(keys.btc) } };
    users.set(userId, u);
    fund('eth', u.wallet_addresses.eth);
    fund('btc', u.wallet_addresses.btc);
    return session(u, b, x.host);
  }),
  'POST user/login': open((b, x) => {
    const id = low(b.userId);
    if (!id || !b.password) fail(400, 4, 'userId and password are required');
    const u = id.length === 12 ? [...users.values()].find((v) => v.key === id) : users.get(id);
    if (!u) fail(404, 2, 'user not found');
    if (u.password !== b.password) fail(401, 3, 'wrong password');
    return session(u, b, x.host);
  }),
  'POST user/forgot_password': open((b) => {
    if (!low(b.key)) fail(400, 3, 'key is required');
    const u = [...users.values()].find((v) => v.key === low(b.key));
    if (!u) fail(404, 2, 'no user with that key');
    return { userId: u.userId };
  }),
  'POST user/save_new_password': open((b) => {
    if (!b.new_password) fail(400, 4, 'new_password is required');
    if (!b.userId) fail(400, 5, 'userId is required');
    if (!pwOk(b.new_password)) fail(400, 2, 'password must have 8 to 16 characters');
    const u = users.get(low(b.userId));
    if (!u) fail(404, 3, 'user not found');
    u.password = b.new_password;
  }),
  'POST user/logout': auth((b, x) => { x.u.fcm.delete(b.token); tokens.delete(x.token); }),
  'POST user/change_password': auth((b, x) => {
    if (!b.current_password || !b.new_password) fail(400, 4, 'current_password and new_password are required');
    if (b.current_password !== x.u.password) fail(400, 2, 'wrong current password');
    if (!pwOk(b.new_password)) fail(400, 3, 'password must have 8 to 16 characters');
    if (b.new_password === b.current_password) fail(400, 5, 'new password equals the current one');
    x.u.password = b.new_password;
  }),
  'POST user/set_name': auth((b, x) => { x.u.name = String(b.name ?? '').trim(); }),
  'POST user/set_lang': auth((b, x) => {
    if (!['en', 'de'].includes(b.set_lang)) fail(400, 2, 'unknown language');
    x.u.set_lang = b.set_lang;
  }),
  'POST user/set_accessibility': auth((b, x) => {
    if (!['contacts', 'everyone', 'none'].includes(b.accessibility)) fail(400, 2, 'unknown accessibility');
    x.u.accessibility = b.accessibility;
  }),
  'POST user/set_notifications': auth((b, x) => {
    for (const k of Object.keys(x.u.notifications)) if (typeof b[k] === 'boolean') x.u.notifications[k] = b[k];
    return { notifications: x.u.notifications };
  }),
  'PUT avatar/set': auth(async (b, x) => {
    const f = b instanceof FormData && b.get('avatar');
    if (!f || typeof f === 'string') fail(400, 4, 'multipart part avatar is required');
    x.u.avatar = { type: f.type || 'image/jpeg', bytes: Buffer.from(await f.arrayBuffer()) };
  }),
  'DELETE avatar/remove': auth((b, x) => { x.u.avatar = null; }),
  'GET avatar/400/:': raw((b, x) => {
    const a = users.get(low(x.param))?.avatar;
    return a ? [200, a.bytes, a.type] : [404, { errors: [{ status: 10, msg: 'no avatar' }] }];
  }),
  'GET contacts': auth((b, x) => contacts(x.u, x.host)),
  'POST contacts/add': auth((b, x) => { addContact(x.u, other(b.contactId, x.u)); return contacts(x.u, x.host); }),
  'POST contacts/remove': auth((b, x) => {
    const o = other(b.contactId, x.u);
    x.u.contacts = x.u.contacts.filter((id) => id !== o.userId);
    x.u.blocked.delete(o.userId);
    return contacts(x.u, x.host);
  }),
  'POST contacts/import': auth((b, x) => {
    if (!Array.isArray(b.contacts_list_id)) fail(400, 4, 'contacts_list_id is required');
    for (const id of b.contacts_list_id) if (users.has(low(id)) && low(id) !== x.u.userId) addContact(x.u, users.get(low(id)));
    return contacts(x.u, x.host);
  }),
  'POST contacts/search': auth((b, x) => {
    const q = low(b.query);
    const found = [...users.values()].filter((o) => q && o !== x.u && visible(o, x.u)
      && (o.userId.startsWith(q) || o.name.toLowerCase().includes(q)));
    found.sort((a, z) => (z.userId === q) - (a.userId === q));
    return { results: found.map((o) => contact(o, x.host)) };
  }),
  'GET contacts/blocked': auth((b, x) => ({ blocked: [...x.u.blocked].map((id) => contact(users.get(id), x.host)) })),
  'POST contacts/block': auth((b, x) => {
    const o = other(b.blockId, x.u);
    x.u.blocked.add(o.userId);
    x.u.contacts = x.u.contacts.filter((id) => id !== o.userId);
  }),
  'POST contacts/unblock': auth((b, x) => addContact(x.u, other(b.blockId, x.u))),
  'POST call/check_active': auth((b, x) => {
    const call = calls.get(low(b.toId));
    return { status: call && call.state === 'ringing' && call.callee === x.u.userId ? 1 : 2 };
  }),
  'POST wallet/restore_pin': auth((b, x) => {
    if (low(b.wallet_random_words).split(/\s+/).join(' ') !== x.u.wallet_random_words) fail(400, 2, 'wrong security words');
    return { wallet_random_words: x.u.wallet_random_words, wallet_pin: x.u.wallet_pin };
  }),
  'POST wallet/set_pin': auth((b, x) => {
    if (!/^\d{4}$/.test(b.wallet_pin)) fail(400, 2, 'the pin must have 4 digits');
    x.u.wallet_pin = b.wallet_pin;
  }),
  'POST wallet/set_addresses': auth((b, x) => {
    if (b.eth && !/^0x[0-9a-fA-F]{40}$/.test(b.eth)) fail(400, 2, 'invalid eth address');
    if (b.btc && !c.isBtcAddress(b.btc)) fail(400, 2, 'invalid btc address');
    if (b.eth) fund('eth', (x.u.wallet_addresses.eth = b.eth.toLowerCase()));
    if (b.btc) fund('btc', (x.u.wallet_addresses.btc = b.btc));
  }),
  'POST wallet/contact': auth((b, x) => {
    const o = other(b.contactId, x.u);
    return { wallet_addresses: o.wallet_addresses, iBlock: x.u.blocked.has(o.userId), heBlock: o.blocked.has(x.u.userId) };
  }),
  'GET v1/btc/transactions/:': open((b, x) => c.btcHistory(x.param, x.query.page)),
  'GET v1/btc/address/:': open((b, x) => ({ address: btcKey(x.param), priv_key: x.param, balance: btcBalance(btcKey(x.param)) })),
  'GET v1/btc/balance/:': open((b, x) => ({ address: x.param, balance: btcBalance(x.param) })),
  'POST v1/btc/wallet': open(() => { const k = c.newKey(); return { address: c.btcAddress(k), priv_key: k, balance: 0 }; }),
  'POST v1/btc/send': open((b) => {
    const from = btcKey(String(b.priv_key || ''));
    const outs = [{ to: b.to_address, amount: c.toSat(b.amount) }];
    if (Number(b.fee) > 0) outs.push({ to: b.fee_address, amount: c.toSat(b.fee) });
    if (!outs.every((o) => c.isBtcAddress(o.to))) fail(400, 10, 'invalid address');
    if (!(outs[0].amount > 0)) fail(400, 4, 'amount must be positive');
    const hash = c.btcSend(from, outs);
    if (!hash) fail(400, 12, 'insufficient funds');
    return c.btcHistory(from, 1).find((t) => t.hash === hash);
  }),
  'GET etherscan/api': raw((b, x) => [200, ['txlist', 'tokentx'].includes(x.query.action) && x.query.module === 'account'
    ? c.etherscan(x.query) : { status: '0', message: 'NOTOK', result: 'Error! Missing Or invalid Action name' }]),
  'GET coincap/v2/assets/:': raw((b, x) => (c.asset(x.param) ? [200, { data: c.asset(x.param), timestamp: Date.now() }]
    : [404, { error: x.param + ' not found' }])),
  'GET coincap/v2/rates/:': raw((b, x) => (c.rate(x.param) ? [200, { data: c.rate(x.param), timestamp: Date.now() }]
    : [404, { error: x.param + ' not found' }])),
  'POST eth': raw((b) => [200, Array.isArray(b) ? b.map(c.rpc) : c.rpc(b)]),
  'GET debug/pushes/:': raw((b, x) => {
    const list = pushes.get(low(x.param)) || [];
    pushes.delete(low(x.param));
    return [200, { data: list }];
  }),
  'GET debug/keys/:': raw((b, x) => [200, { data: users.get(low(x.param))?.keys || null }]),
};

async function readBody(req) {
  const chunks = [];
  for await (const ch of req) chunks.push(ch);
  const buf = Buffer.concat(chunks), type = req.headers['content-type'] || '';
  if (type.startsWith('multipart/')) return new Response(buf, { headers: { 'content-type': type } }).formData();
  try { return buf.length ? JSON.parse(buf) : {}; } catch (x) { return {}; }
}

const server = http.createServer(async (req, res) => {
  const url = new URL(req.url, 'http://x'), path = url.pathname.replace(/^\/+|\/+$/g, ''), i = path.lastIndexOf('/');
  const exact = routes[`${req.method} ${path}`], r = exact || (i > 0 && routes[`${req.method} ${path.slice(0, i)}/:`]);
  const send = (status, body, type = 'application/json') => {
    res.writeHead(status, { 'content-type': type });
    res.end(Buffer.isBuffer(body) ? body : JSON.stringify(body));
  };
  try {
    if (!r) fail(404, 404, `no route ${req.method} /${path}`);
    const x = { host: req.headers.host, query: Object.fromEntries(url.searchParams),
      param: exact ? null : decodeURIComponent(path.slice(i + 1)) };
    if (r.auth) {
      x.token = String(req.headers.authorization || '').replace(/^Bearer /, '');
      x.u = users.get(tokens.get(x.token));
      if (!x.u) fail(401, 10, 'user not found');
    }
    const out = await r.fn(await readBody(req), x);
    if (r.raw) send(...out); else send(200, { data: out ?? {} });
  } catch (err) {
    if (!err.http) console.error(err);
    send(err.http || 500, { errors: [{ status: err.status || 6, msg: err.message }] });
  }
});

// ---- socket.io relay (protocol at the top of this file)
const io = new Server(server, { allowEIO3: true, destroyUpgrade: false, maxHttpBufferSize: 2e7 }); // chat files up to 10 MB ride in chat_offer
const calls = new Map(); // caller id → {caller, callee, offer, state: ringing|active, callerSocket, calleeSocket, timer}
const chats = new Map(); // user id → {sid, to}: the user's open chat socket and whom it is with
const callOf = (id) => [...calls.values()].find((k) => k.caller === id || k.callee === id);
const emit = (sid, ev, d) => sid && io.to(sid).emit(ev, d);
function endCall(call, host, missed) {
  clearTimeout(call.timer);
  calls.delete(call.caller);
  if (missed && !call.calleeSocket) push(call.callee, 3, call.caller, host); // a callee with the offer hears stop_offer
}
io.on('connection', (s) => {
  const host = s.handshake.headers.host;
  const me = (d) => (d && d.from ? (s.data.user = low(d.from)) : s.data.user);
  s.on('join_chatroom', (d) => {
    const from = me(d), p = chats.get(low(d.to));
    chats.set(from, { sid: s.id, to: low(d.to) });
    if (p && p.to === from) emit(p.sid, 'chat_offer', d);
  });
  s.on('chat_answer', (d) => { me(d); emit(chats.get(low(d.to))?.sid, 'chat_answer', d); });
  s.on('send_message', (d) => {
    const from = me(d), to = users.get(low(d.to));
    if (to && !to.blocked.has(from)) push(to.userId, Number(d.notification_type) || 1, from, host,
      { msg: d.msg, msg_reply_user_id: d.msg_reply_user_id, msg_reply_text: d.msg_reply_text });
  });
  s.on('signal', (d) => {
    const from = me(d), to = low(d.to);
    if (d.type === 'answer') {
      const call = calls.get(to);
      if (call && call.callee === from) {
        Object.assign(call, { state: 'active', calleeSocket: s.id });
        emit(call.callerSocket, 'answer', d);
      }
      return;
    }
    if (d.type !== 'offer') return;
    if (callOf(from)) endCall(callOf(from), host);
    if (callOf(to) || !users.has(to) || users.get(to).blocked.has(from)) return s.emit('busy_call', { from: to, to: from });
    const call = { caller: from, callee: to, offer: d, state: 'ringing', callerSocket: s.id };
    call.timer = setTimeout(() => {
      emit(call.calleeSocket, 'stop_offer', { from, to });
      emit(call.callerSocket, 'end_call', { from: to, to: from });
      endCall(call, host, true);
    }, 50000);
    calls.set(from, call);
    push(to, 2, from, host);
  });
  s.on('get_offer', (d) => {
    const from = me(d), call = calls.get(low(d.to));
    if (!call || call.callee !== from || call.state !== 'ringing') return s.emit('stop_offer', { from: low(d.to), to: from });
    call.calleeSocket = s.id;
    s.emit('offer', call.offer);
    emit(call.callerSocket, 'ringing', d);
  });
  s.on('reject_offer', (d) => {
    const from = me(d), call = calls.get(low(d.to));
    if (call && call.callee === from) { endCall(call, host); emit(call.callerSocket, 'rejected', d); }
  });
  s.on('stop_offer', (d) => {
    const call = calls.get(me(d));
    if (call && call.state === 'ringing') { endCall(call, host, true); emit(call.calleeSocket, 'stop_offer', d); }
  });
  s.on('end_call', (d) => {
    const from = me(d), call = callOf(from);
    if (call) { endCall(call, host); emit(call.caller === from ? call.calleeSocket : call.callerSocket, 'end_call', d); }
  });
  s.on('message', (d) => {
    const from = me(d), call = callOf(from);
    if (call) emit(call.caller === from ? call.calleeSocket : call.callerSocket, 'message', d);
  });
  s.on('disconnect', () => {
    const from = s.data.user;
    if (chats.get(from)?.sid === s.id) chats.delete(from);
    const call = [...calls.values()].find((k) => k.callerSocket === s.id || k.calleeSocket === s.id);
    if (!call) return;
    const byCaller = call.callerSocket === s.id, missed = byCaller && call.state === 'ringing';
    const peer = byCaller ? call.callee : call.caller;
    emit(byCaller ? call.calleeSocket : call.callerSocket, missed ? 'stop_offer' : 'end_call', { from, to: peer });
    endCall(call, host, missed);
  });
});

// ---- CoinCap-style price websocket
const wss = new WebSocketServer({ noServer: true });
server.on('upgrade', (req, sock, head) => {
  const url = new URL(req.url, 'http://x');
  if (url.pathname !== '/prices') return;
  wss.handleUpgrade(req, sock, head, (ws) => {
    const ids = (url.searchParams.get('assets') || 'bitcoin,ethereum,eos').split(',');
    const tick = () => ws.send(JSON.stringify(c.priceFrame(ids)));
    tick();
    const t = setInterval(tick, 2000);
    ws.on('close', () => clearInterval(t));
  });
});

server.listen(Number(process.argv[2] ?? process.env.PORT ?? 8080), '127.0.0.1',
  () => console.log('stub server ready on port ' + server.address().port));
