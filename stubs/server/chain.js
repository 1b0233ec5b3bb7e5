// Stand-in for the outside crypto services, in memory, for local runs and tests: one ledger behind an
// Ethereum JSON-RPC endpoint (ETH and the YSN token), an Etherscan-style history, a Bitcoin API and
// CoinCap-style prices. Used by server.js.
const e = require('ethers');
const { bech32 } = require('bech32');

const YSN = '0xe02506134dde171d9fc5d1fbc408da9b2c0633f7';
const CHAIN_ID = 1n;
const GAS_PRICE = 1500000000n; // 1.5 gwei, as the app assumes
const TRANSFER = '0xa9059cbb', BALANCE_OF = '0x70a08231', TOKEN_GAS = 35000n;
const WEI = 10n ** 18n, SAT = 1e8, BTC_NET_FEE = 1000; // network fee of a BTC send, in satoshi
const abi = e.AbiCoder.defaultAbiCoder();
const q = (n) => '0x' + BigInt(n).toString(16);

// Keys: 64 hex chars without 0x (the app's import field takes hex only).
const newKey = () => e.hexlify(e.randomBytes(32)).slice(2);
const ethAddress = (key) => e.computeAddress('0x' + key).toLowerCase();
// BTC: bech32 P2WPKH of hash160 of the compressed public key.
const btcAddress = (key) => bech32.encode('bc', [0, ...bech32.toWords(e.getBytes(
  e.ripemd160(e.sha256(new e.SigningKey('0x' + key).compressedPublicKey))))]);
const isBtcAddress = (a) => { try { return bech32.decode(a).prefix === 'bc'; } catch (x) { return false; } };

// ---- Ethereum ledger: every transaction is mined at once in a block of its own.
const eth = { bal: new Map(), tok: new Map(), nonce: new Map(), txs: [], byHash: new Map(), block: 1000000 };
const get = (m, a) => m.get(a.toLowerCase()) || 0n;
const add = (m, a, v) => m.set(a.toLowerCase(), get(m, a) + v);
const faucetKey = newKey(), FAUCET = ethAddress(faucetKey);
eth.bal.set(FAUCET, 10n ** 30n); eth.tok.set(FAUCET, 10n ** 30n);

function rpcError(message, code = -32000) { return Object.assign(new Error(message), { code }); }

// Applies a transaction {from, to, value, nonce, gas, gasPrice, input, hash}; throws when a node would refuse it.
function applyEth(t) {
  const n = eth.nonce.get(t.from) || 0;
  if (t.nonce !== n) throw rpcError(t.nonce < n ? 'nonce too low' : 'nonce too high');
  if (t.gas < 21000n) throw rpcError('intrinsic gas too low');
  if (get(eth.bal, t.from) < t.gas * t.gasPrice + t.value) throw rpcError('insufficient funds for gas * price + value');
  let ok = true, used = 21000n;
  if (t.to === YSN) {
    used = TOKEN_GAS;
    if (t.input.slice(0, 10) !== TRANSFER || t.gas < TOKEN_GAS) ok = false;
    else {
      const [to, amount] = abi.decode(['address', 'uint256'], '0x' + t.input.slice(10));
      ok = get(eth.tok, t.from) >= amount;
      if (ok) { add(eth.tok, t.from, -amount); add(eth.tok, to, amount); t.token = { to: to.toLowerCase(), value: amount }; }
    }
    if (t.gas < used) used = t.gas;
  }
  if (ok && t.value > 0n) { add(eth.bal, t.from, -t.value); add(eth.bal, t.to, t.value); }
  add(eth.bal, t.from, -used * t.gasPrice);
  eth.nonce.set(t.from, n + 1);
  Object.assign(t, { ok, used, blockNumber: ++eth.block, timeStamp: Math.floor(Date.now() / 1000) });
  t.blockHash = e.keccak256(e.toUtf8Bytes('block' + t.blockNumber));
  eth.txs.push(t); eth.byHash.set(t.hash, t);
  return t.hash;
}

function sendRaw(raw) {
  let tx;
  try { tx = e.Transaction.from(raw); } catch (x) { throw rpcError('invalid transaction: ' + x.shortMessage); }
  if (!tx.from) throw rpcError('invalid sender');
  if (tx.chainId !== 0n && tx.chainId !== CHAIN_ID) throw rpcError('invalid chain id');
  if (eth.byHash.has(tx.hash)) throw rpcError('already known');
  return applyEth({ hash: tx.hash, from: tx.from.toLowerCase(), to: (tx.to || '').toLowerCase(), value: tx.value,
    nonce: tx.nonce, gas: tx.gasLimit, gasPrice: tx.gasPrice ?? tx.maxFeePerGas, input: tx.data, v: tx.signature.v,
    r: tx.signature.r, s: tx.signature.s });
}

// Gives a new address its starting ETH and YSN, as transfers from the faucet.
function fundEth(addr) {
  const tx = (to, value, input) => applyEth({ hash: e.hexlify(e.randomBytes(32)), from: FAUCET, to, value, input,
    nonce: eth.nonce.get(FAUCET) || 0, gas: 50000n, gasPrice: GAS_PRICE, v: 27, r: '0x', s: '0x' });
  tx(addr, 10n * WEI, '0x');
  tx(YSN, 0n, TRANSFER + abi.encode(['address', 'uint256'], [addr, 10000n * WEI]).slice(2));
}

const rpcTx = (t) => ({ hash: t.hash, nonce: q(t.nonce), blockHash: t.blockHash, blockNumber: q(t.blockNumber),
  transactionIndex: '0x0', from: t.from, to: t.to, value: q(t.value), gas: q(t.gas), gasPrice: q(t.gasPrice),
  input: t.input, v: q(t.v), r: t.r, s: t.s });
const rpcMethods = {
  eth_chainId: () => q(CHAIN_ID),
  net_version: () => CHAIN_ID.toString(),
  eth_blockNumber: () => q(eth.block),
  eth_gasPrice: () => q(GAS_PRICE),
  eth_getBalance: ([a]) => q(get(eth.bal, a)),
  eth_getTransactionCount: ([a]) => q(eth.nonce.get(a.toLowerCase()) || 0),
  eth_estimateGas: ([c]) => q(String(c.to).toLowerCase() === YSN ? TOKEN_GAS : 21000n),
  eth_call: ([c]) => {
    const data = c.data || c.input || '';
    if (String(c.to).toLowerCase() !== YSN || data.slice(0, 10) !== BALANCE_OF) throw rpcError('execution reverted', 3);
    return abi.encode(['uint256'], [get(eth.tok, abi.decode(['address'], '0x' + data.slice(10))[0])]);
  },
  eth_sendRawTransaction: ([raw]) => sendRaw(raw),
  eth_getTransactionByHash: ([h]) => (eth.byHash.has(h) ? rpcTx(eth.byHash.get(h)) : null),
  eth_getTransactionReceipt: ([h]) => {
    const t = eth.byHash.get(h);
    return t ? { transactionHash: t.hash, transactionIndex: '0x0', blockHash: t.blockHash, blockNumber: q(t.blockNumber),
      from: t.from, to: t.to, cumulativeGasUsed: q(t.used), gasUsed: q(t.used), effectiveGasPrice: q(t.gasPrice),
      contractAddress: null, logs: [], logsBloom: '0x' + '0'.repeat(512), status: t.ok ? '0x1' : '0x0', type: '0x0' } : null;
  },
};
function rpc(req) {
  const out = { jsonrpc: '2.0', id: req.id };
  try {
    if (!rpcMethods[req.method]) throw rpcError('the method ' + req.method + ' does not exist', -32601);
    out.result = rpcMethods[req.method](req.params || []);
  } catch (x) { out.error = { code: x.code || -32000, message: x.message }; }
  return out;
}

// Etherscan-style account history: action txlist (every transaction from or to the address) or
// tokentx (the YSN transfers from or to it).
function etherscan(p) {
  const a = String(p.address || '').toLowerCase(), from = Number(p.startblock || 0), to = Number(p.endblock || 1e12);
  const token = p.action === 'tokentx';
  let rows = eth.txs.filter((t) => t.blockNumber >= from && t.blockNumber <= to && (token
    ? t.token && (!p.contractaddress || p.contractaddress.toLowerCase() === YSN) && (t.from === a || t.token.to === a)
    : t.from === a || t.to === a)).map((t) => ({
    blockNumber: String(t.blockNumber), timeStamp: String(t.timeStamp), hash: t.hash, nonce: String(t.nonce),
    blockHash: t.blockHash, transactionIndex: '0', from: t.from, to: token ? t.token.to : t.to,
    value: String(token ? t.token.value : t.value), gas: String(t.gas), gasPrice: String(t.gasPrice),
    gasUsed: String(t.used), cumulativeGasUsed: String(t.used), input: t.input, confirmations: String(eth.block - t.blockNumber + 1),
    ...(token ? { contractAddress: YSN, tokenName: 'YSN', tokenSymbol: 'YSN', tokenDecimal: '18' }
      : { isError: t.ok ? '0' : '1', txreceipt_status: t.ok ? '1' : '0', contractAddress: '' }),
  }));
  if (p.sort !== 'asc') rows = rows.reverse();
  return rows.length ? { status: '1', message: 'OK', result: rows } : { status: '0', message: 'No transactions found', result: [] };
}

// ---- Bitcoin ledger (satoshi), each send mined at once at the next height.
const btc = { bal: new Map(), txs: [], height: 800000 };
const toSat = (x) => Math.round(Number(x) * SAT);
const toBtc = (s) => (s / SAT).toFixed(8);
const btcFaucet = btcAddress(newKey());
btc.bal.set(btcFaucet, 21e6 * SAT);

// Sends amount to `to` and `fee` to feeAddress from the key's address, paying the network fee; returns the tx hash.
function btcSend(from, outputs) {
  const total = outputs.reduce((s, o) => s + o.amount, 0) + BTC_NET_FEE;
  if ((btc.bal.get(from) || 0) < total) return null;
  btc.bal.set(from, btc.bal.get(from) - total);
  outputs.forEach((o) => btc.bal.set(o.to, (btc.bal.get(o.to) || 0) + o.amount));
  const hash = e.sha256(e.toUtf8Bytes(JSON.stringify([from, outputs, Date.now(), e.hexlify(e.randomBytes(8))]))).slice(2);
  btc.txs.push({ hash, from, outputs, fee: BTC_NET_FEE, height: ++btc.height, time: Math.floor(Date.now() / 1000) });
  return hash;
}
const fundBtc = (addr) => btcSend(btcFaucet, [{ to: addr, amount: 0.05 * SAT }]);

// History rows of an address, newest first, 20 a page.
function btcHistory(addr, page) {
  const rows = [];
  for (const t of btc.txs.slice().reverse()) {
    for (const o of t.outputs) {
      if (t.from !== addr && o.to !== addr) continue;
      rows.push({ time: String(t.time), from_address: t.from, to_address: o.to, category: t.from === addr ? 'sent' : 'received',
        amount: toBtc(o.amount), fee: toBtc(t.fee), confirmations: String(btc.height - t.height + 1),
        block_number: String(t.height), hash: t.hash });
    }
  }
  const p = Math.max(1, Number(page) || 1);
  return rows.slice((p - 1) * 20, p * 20);
}

// ---- Prices: a random walk from a start value, moving every 2 s.
const prices = { bitcoin: { symbol: 'BTC', name: 'Bitcoin', p: 60000 }, ethereum: { symbol: 'ETH', name: 'Ethereum', p: 3000 },
  eos: { symbol: 'EOS', name: 'EOS', p: 0.7 }, euro: { symbol: 'EUR', name: 'Euro', p: 1.08 } };
for (const a of Object.values(prices)) a.open = a.p;
setInterval(() => { for (const a of Object.values(prices)) a.p *= 1 + (Math.random() - 0.5) * 0.002; }, 2000).unref();
const asset = (id) => prices[id] && id !== 'euro' ? { id, symbol: prices[id].symbol, name: prices[id].name,
  priceUsd: prices[id].p.toFixed(8), changePercent24Hr: ((prices[id].p / prices[id].open - 1) * 100).toFixed(8) } : null;
const rate = (id) => prices[id] && id === 'euro' ? { id, symbol: 'EUR', currencySymbol: '€', type: 'fiat', rateUsd: prices.euro.p.toFixed(8) } : null;
const priceFrame = (ids) => Object.fromEntries(ids.filter((i) => asset(i)).map((i) => [i, asset(i).priceUsd]));

module.exports = { newKey, ethAddress, btcAddress, isBtcAddress, fundEth, fundBtc, rpc, etherscan, btc, btcSend, btcHistory,
  toSat, toBtc, asset, rate, priceFrame };
