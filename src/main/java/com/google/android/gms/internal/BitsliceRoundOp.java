/*
 * Applies one fixed boolean circuit to the fields of a CipherState object, reading and rewriting
 * them in place using only AND, OR, XOR and NOT. BitsliceRoundOp keeps a reference to that state
 * from construction, and transform is the whole computation: one straight-line sequence with no
 * branches, loops or return value. Its results stay in the same fields for whatever runs next on
 * that state. Every operator is bitwise, so each bit position of the fields is computed
 * independently, with no carries and no overflow. Many fields are read as inputs and then
 * overwritten within the same pass, so statement order decides which value each read sees.
 */
package com.google.android.gms.internal;

/**
 * Implements BlockTransform by mutating the shared cipher state instead of the arrays, so any
 * other object holding the same CipherState reference sees every field written here.
 */
final class BitsliceRoundOp implements BlockTransform {
    /**
     * The single state object that transform reads and writes; being final, it is fixed at
     * construction, so an instance always acts on the same object.
     */
    final CipherState cipher;

    /**
     * Stores the reference as given, without copying or checking it; if null is passed, transform
     * throws NullPointerException at its first field access.
     */
    BitsliceRoundOp(final CipherState cipher) {
        this.cipher = cipher;
    }

    // One bitsliced step over the shared cipher state; the arrays are not read here.
    @Override
    public void transform(final byte[] input, final byte[] output) {
        // b is built in four steps: keep the bits of A also set in ao, flip them by bJ, force on
        // the bits of Q, then clear the bits of bu. In one lane with A=1, ao=1, bJ=1, Q=0 and
        // bu=0, this gives 1 AND 1 = 1, XOR 1 = 0, OR 0 = 0, AND NOT 0 = 0. ao and bJ are read
        // here while they still hold their entry values; both are overwritten further down.
        this.cipher.b = (this.cipher.A & this.cipher.ao);
        this.cipher.b ^= this.cipher.bJ;
        this.cipher.b |= this.cipher.Q;
        this.cipher.b &= ~this.cipher.bu;
        // cv = (A & ~e) ^ Y is folded into bO, and the updated bO is XORed into b on the following
        // line, so b ends up depending on both products.
        this.cipher.cv = (this.cipher.A & ~this.cipher.e);
        this.cipher.cv ^= this.cipher.Y;
        this.cipher.bO ^= this.cipher.cv;
        this.cipher.b ^= this.cipher.bO;
        // The right side reads the old cz before the assignment replaces it, so cz becomes the
        // bits of A where the previous cz was clear. After XOR with cC it passes through bI into
        // cs.
        this.cipher.cz = (this.cipher.A & ~this.cipher.cz);
        this.cipher.cz ^= this.cipher.cC;
        this.cipher.bI ^= this.cipher.cz;
        this.cipher.cs ^= this.cipher.bI;
        // bI has just been consumed by cs, so it can take a new value: A & ~e again, now XORed
        // with ao instead of Y. The chain carries it into aW and then into bS.
        this.cipher.bI = (this.cipher.A & ~this.cipher.e);
        this.cipher.bI ^= this.cipher.ao;
        this.cipher.aW ^= this.cipher.bI;
        this.cipher.bS ^= this.cipher.aW;
        // aW is reused in the same way: A & ~Y is XORed into S and then into am, so these fields
        // accumulate changes rather than being replaced.
        this.cipher.aW = (this.cipher.A & ~this.cipher.Y);
        this.cipher.S ^= this.cipher.aW;
        this.cipher.am ^= this.cipher.S;
        this.cipher.bJ &= this.cipher.A;
        this.cipher.bJ ^= this.cipher.cy;
        this.cipher.cm ^= this.cipher.bJ;
        this.cipher.bJ &= this.cipher.Q;
        this.cipher.bJ ^= this.cipher.at;
        // cE absorbs A, keeps only the Q bits where that value is clear, adds bx, is widened by
        // bu, and finally takes the cm just updated above. This block therefore has to follow the
        // bJ block.
        this.cipher.cE ^= this.cipher.A;
        this.cipher.cE = (this.cipher.Q & ~this.cipher.cE);
        this.cipher.cE ^= this.cipher.bx;
        this.cipher.cE |= this.cipher.bu;
        this.cipher.cE ^= this.cipher.cm;
        // A four-link XOR chain: f absorbs aE, which already contains aX, which contains by, which
        // contains bs. Every later read of f uses this updated value until f is changed again near
        // the end of the method.
        this.cipher.by ^= this.cipher.bs;
        this.cipher.aX ^= this.cipher.by;
        this.cipher.aE ^= this.cipher.aX;
        this.cipher.f ^= this.cipher.aE;
        // Builds masks from v, f and L. With v=1010 and f=1100, aE = v | f = 1110 and by = aE & ~v
        // = 0100, the bits of f not in v. aE then loses the L bits and is XORed with f.
        this.cipher.aE = (this.cipher.v | this.cipher.f);
        this.cipher.aX = (this.cipher.L | this.cipher.aE);
        this.cipher.by = (this.cipher.aE & ~this.cipher.v);
        this.cipher.aE &= ~this.cipher.L;
        this.cipher.aE ^= this.cipher.f;
        // bs = f & v is ORed with L three separate times, into cm, by and at, instead of being
        // copied once. Each of these diverges through its own later operations, so they cannot be
        // merged without tracing every use.
        this.cipher.bs = (this.cipher.f & this.cipher.v);
        this.cipher.cm = (this.cipher.L | this.cipher.bs);
        this.cipher.cm ^= this.cipher.by;
        this.cipher.cj ^= this.cipher.cm;
        this.cipher.by = (this.cipher.L | this.cipher.bs);
        this.cipher.by ^= this.cipher.bs;
        // bx and cy both start as bs & ~L. For cy, the following XOR with bs leaves bs & L: with
        // bs=1010 and L=1000, bs & ~L = 0010, and XOR 1010 gives 1000. Only the D bits where that
        // result is clear are then kept.
        this.cipher.bx = (this.cipher.bs & ~this.cipher.L);
        this.cipher.at = (this.cipher.L | this.cipher.bs);
        this.cipher.at &= this.cipher.D;
        this.cipher.cy = (this.cipher.bs & ~this.cipher.L);
        this.cipher.cy ^= this.cipher.bs;
        this.cipher.cy = (this.cipher.D & ~this.cipher.cy);
        // bs is given a new value here; its old value f & v is not read again. The new bs, the
        // bits of bY not in f, feeds X, S, aW, bI, cD and au before it is reassigned once more.
        this.cipher.bs = (this.cipher.bY & ~this.cipher.f);
        this.cipher.X ^= this.cipher.bs;
        this.cipher.X |= this.cipher.br;
        // (H & ~bs) ^ bs equals H | bs. Where bs is 1, the left term is 0 and the XOR yields 1;
        // where bs is 0, the result is H. S then drops the br bits.
        this.cipher.S = (this.cipher.H & ~this.cipher.bs);
        this.cipher.S ^= this.cipher.bs;
        this.cipher.S &= ~this.cipher.br;
        // aW is set to H & ~bs twice. The first copy is completed with f and consumed by X. The
        // recomputation leaves a fresh H & ~bs, which is later XORed with aN.
        this.cipher.aW = (this.cipher.H & ~this.cipher.bs);
        this.cipher.aW ^= this.cipher.f;
        this.cipher.X ^= this.cipher.aW;
        this.cipher.aW = (this.cipher.H & ~this.cipher.bs);
        // Because bs is bY & ~f, f | bs equals f | bY. ao and C take this value before bI is
        // narrowed, and cz must capture bI ^ H before bI &= H changes it.
        this.cipher.bI = (this.cipher.f | this.cipher.bs);
        this.cipher.ao = (this.cipher.bI & ~this.cipher.br);
        this.cipher.C ^= this.cipher.bI;
        this.cipher.cz = (this.cipher.bI ^ this.cipher.H);
        this.cipher.bI &= this.cipher.H;
        this.cipher.bI ^= this.cipher.bs;
        this.cipher.cC = (this.cipher.bI & ~this.cipher.br);
        // bO holds the H bits outside f. cv combines it with br and cz and is widened by Z. cz is
        // reassigned right afterwards, so cv must be finished first.
        this.cipher.bO = (this.cipher.H & ~this.cipher.f);
        this.cipher.cv = (this.cipher.br | this.cipher.bO);
        this.cipher.cv ^= this.cipher.cz;
        this.cipher.cv |= this.cipher.Z;
        // cz = f ^ v stays fixed through the following block and is read by aa, ck, aX, by and bx;
        // with f=1100 and v=1010 it is 0110.
        this.cipher.cz = (this.cipher.f ^ this.cipher.v);
        // aa is built twice from cz & ~L. The first version, XORed with f, completes aX. The
        // second, XORed with v, serves aE and the next aa. This order ensures aX receives the
        // f-based version.
        this.cipher.aa = (this.cipher.cz & ~this.cipher.L);
        this.cipher.aa ^= this.cipher.f;
        this.cipher.ck = (this.cipher.D & ~this.cipher.cz);
        this.cipher.ck ^= this.cipher.aE;
        // ck keeps the aG bits where (D & ~cz) ^ aE is clear. It is completed with cy further down
        // and then split by br.
        this.cipher.ck = (this.cipher.aG & ~this.cipher.ck);
        this.cipher.aX ^= this.cipher.cz;
        this.cipher.aX = (this.cipher.D & ~this.cipher.aX);
        this.cipher.aX ^= this.cipher.aa;
        this.cipher.aa = (this.cipher.cz & ~this.cipher.L);
        this.cipher.aa ^= this.cipher.v;
        this.cipher.aE = (this.cipher.D & ~this.cipher.aa);
        this.cipher.aE ^= this.cipher.f;
        this.cipher.aE &= this.cipher.aG;
        this.cipher.aE ^= this.cipher.cj;
        this.cipher.aa = (this.cipher.D & ~this.cipher.aa);
        this.cipher.aa ^= this.cipher.by;
        this.cipher.aa = (this.cipher.aG & ~this.cipher.aa);
        this.cipher.by = (this.cipher.D & ~this.cipher.cz);
        this.cipher.by ^= this.cipher.cm;
        this.cipher.by &= this.cipher.aG;
        this.cipher.by ^= this.cipher.aX;
        this.cipher.aX = (this.cipher.br | this.cipher.by);
        this.cipher.by &= this.cipher.br;
        this.cipher.bx ^= this.cipher.cz;
        this.cipher.cy ^= this.cipher.bx;
        this.cipher.ck ^= this.cipher.cy;
        // ck is first ORed with br to produce cy and then be, and only afterwards ANDed with br to
        // produce ci. Swapping these steps would feed be and ci the wrong forms.
        this.cipher.cy = (this.cipher.br | this.cipher.ck);
        this.cipher.cy ^= this.cipher.aE;
        this.cipher.be ^= this.cipher.cy;
        // cy is computed right after be changes, so it carries the new be.
        this.cipher.cy = (this.cipher.aP ^ this.cipher.be);
        this.cipher.ck &= this.cipher.br;
        this.cipher.ck ^= this.cipher.aE;
        this.cipher.ci ^= this.cipher.ck;
        // With ci updated, bp is ANDed with it and folded into P, then reset to ci ^ M. g and cr
        // both become M & ~ci, and bB and ag both become M & ci. Each of these takes its new value
        // only after its old value has been read in the lines just above.
        this.cipher.bp &= this.cipher.ci;
        this.cipher.bp ^= this.cipher.bB;
        this.cipher.P ^= this.cipher.bp;
        this.cipher.bp = (this.cipher.ci ^ this.cipher.M);
        this.cipher.bB = (this.cipher.M & this.cipher.ci);
        this.cipher.g = (this.cipher.ci & ~this.cipher.g);
        this.cipher.g ^= this.cipher.cr;
        this.cipher.aG ^= this.cipher.g;
        this.cipher.g = (this.cipher.M & ~this.cipher.ci);
        this.cipher.cr = (this.cipher.M & ~this.cipher.ci);
        this.cipher.ag = (this.cipher.ci & ~this.cipher.ag);
        this.cipher.ag ^= this.cipher.cq;
        this.cipher.F ^= this.cipher.ag;
        this.cipher.ag = (this.cipher.M & this.cipher.ci);
        // aF drops the ci bits and then XORs cq and bY. Neither cq nor bY has been assigned yet in
        // this method, so both supply their entry values here.
        this.cipher.aF &= ~this.cipher.ci;
        this.cipher.aF ^= this.cipher.cq;
        this.cipher.aF ^= this.cipher.bY;
        this.cipher.at ^= this.cipher.bx;
        this.cipher.aa ^= this.cipher.at;
        this.cipher.aX ^= this.cipher.aa;
        this.cipher.I ^= this.cipher.aX;
        // bS, cs and am are each gated by the new I, through AND or AND NOT, and then XORed into
        // cf, h and V respectively.
        this.cipher.bS &= this.cipher.I;
        this.cipher.bS ^= this.cipher.aq;
        this.cipher.cf ^= this.cipher.bS;
        this.cipher.cs &= this.cipher.I;
        this.cipher.cs ^= this.cipher.cE;
        this.cipher.h ^= this.cipher.cs;
        this.cipher.am = (this.cipher.I & ~this.cipher.am);
        this.cipher.am ^= this.cipher.aw;
        this.cipher.V ^= this.cipher.am;
        // am, aw, cs and cE all start as the same V & F. Each is later changed on its own: cE by
        // N, aw by cl, cs by aW and am by bZ. They are independent values, not shared references.
        this.cipher.am = (this.cipher.V & this.cipher.F);
        this.cipher.aw = (this.cipher.V & this.cipher.F);
        this.cipher.cs = (this.cipher.V & this.cipher.F);
        this.cipher.cE = (this.cipher.V & this.cipher.F);
        this.cipher.bJ = (this.cipher.I & ~this.cipher.bJ);
        this.cipher.bJ ^= this.cipher.b;
        this.cipher.v ^= this.cipher.bJ;
        this.cipher.bJ = (this.cipher.aG | this.cipher.v);
        // bT is updated first. In the block that follows, many fields are ANDed with bT, XORed
        // with a partner and then gated by c. In each lane, OR c forces a 1 where c is 1, and AND
        // NOT c forces a 0 there.
        this.cipher.by ^= this.cipher.aa;
        this.cipher.bT ^= this.cipher.by;
        this.cipher.bk &= this.cipher.bT;
        this.cipher.bk ^= this.cipher.cp;
        this.cipher.ai &= this.cipher.bT;
        this.cipher.ai ^= this.cipher.aT;
        this.cipher.ai &= ~this.cipher.c;
        this.cipher.ai ^= this.cipher.bk;
        // bk is built from bT and aD, ORed with c, and later XORed with cp. Before that, cp itself
        // becomes (cp | bT) ^ aD, so both bk and aQ receive the updated cp.
        this.cipher.bk = (this.cipher.bT & ~this.cipher.aD);
        this.cipher.bk ^= this.cipher.ct;
        this.cipher.bk |= this.cipher.c;
        this.cipher.ct = (this.cipher.bT & ~this.cipher.bM);
        this.cipher.ct ^= this.cipher.t;
        this.cipher.ct |= this.cipher.c;
        this.cipher.aQ = (this.cipher.bT & ~this.cipher.aQ);
        this.cipher.aQ ^= this.cipher.bM;
        this.cipher.aQ &= this.cipher.c;
        this.cipher.ae &= this.cipher.bT;
        this.cipher.ae ^= this.cipher.O;
        this.cipher.cp |= this.cipher.bT;
        this.cipher.cp ^= this.cipher.aD;
        this.cipher.bk ^= this.cipher.cp;
        this.cipher.aQ ^= this.cipher.cp;
        this.cipher.aY ^= this.cipher.bT;
        this.cipher.ct ^= this.cipher.aY;
        this.cipher.cl &= this.cipher.bT;
        this.cipher.cl ^= this.cipher.aT;
        this.cipher.cl |= this.cipher.c;
        this.cipher.cl ^= this.cipher.ae;
        // ae has just been consumed by cl, so it is reset to the t bits outside bT, ORed with c. t
        // is XORed with bT only after this read.
        this.cipher.ae = (this.cipher.t & ~this.cipher.bT);
        this.cipher.ae |= this.cipher.c;
        this.cipher.aT = (this.cipher.bT & ~this.cipher.aT);
        this.cipher.aT ^= this.cipher.aR;
        this.cipher.ae ^= this.cipher.aT;
        // aT = ((bT & ~y) ^ au) & ~c, then XORed with the t just updated. This aT is later gated
        // by bF and folded into p.
        this.cipher.aT = (this.cipher.bT & ~this.cipher.y);
        this.cipher.aT ^= this.cipher.au;
        this.cipher.aT &= ~this.cipher.c;
        this.cipher.t ^= this.cipher.bT;
        this.cipher.aT ^= this.cipher.t;
        // bG reads its own old value inside bT & ~bG. cB is ANDed with bT, XORed with cD and
        // merged into bG, and cB is then reset at once. This bG waits until bF is known before it
        // reaches ai and ap.
        this.cipher.bG = (this.cipher.bT & ~this.cipher.bG);
        this.cipher.bG ^= this.cipher.cc;
        this.cipher.bG |= this.cipher.c;
        this.cipher.cB &= this.cipher.bT;
        this.cipher.cB ^= this.cipher.cD;
        this.cipher.bG ^= this.cipher.cB;
        // cB and cD both become H & ~f. cD then XORs bs and drops the br bits, and waits for aR
        // before it is widened by Z and completed with X.
        this.cipher.cB = (this.cipher.H & ~this.cipher.f);
        this.cipher.cD = (this.cipher.H & ~this.cipher.f);
        this.cipher.cD ^= this.cipher.bs;
        this.cipher.cD &= ~this.cipher.br;
        // With cc = bY | f, the fields t, au and bs all start as H & ~cc. bs then XORs cc, giving
        // H | cc, and afterwards cc is reset to bY & f.
        this.cipher.cc = (this.cipher.bY | this.cipher.f);
        this.cipher.t = (this.cipher.H & ~this.cipher.cc);
        this.cipher.au = (this.cipher.H & ~this.cipher.cc);
        this.cipher.au ^= this.cipher.bs;
        this.cipher.bs = (this.cipher.H & ~this.cipher.cc);
        this.cipher.bs ^= this.cipher.cc;
        this.cipher.cc = (this.cipher.bY & this.cipher.f);
        // aR = f & ~bY. From it, X = (H & ~aR) ^ aR equals H | aR, and bO = f & ~aR reduces to f &
        // bY. A lane with f=1 and bY=0 has aR=1 and bO=0.
        this.cipher.aR = (this.cipher.f & ~this.cipher.bY);
        this.cipher.cD ^= this.cipher.aR;
        this.cipher.cD |= this.cipher.Z;
        this.cipher.cD ^= this.cipher.X;
        this.cipher.X = (this.cipher.H & ~this.cipher.aR);
        this.cipher.X ^= this.cipher.aR;
        this.cipher.X = (this.cipher.br & ~this.cipher.X);
        this.cipher.X ^= this.cipher.bO;
        this.cipher.X |= this.cipher.Z;
        this.cipher.bO = (this.cipher.f & ~this.cipher.aR);
        this.cipher.aY = (this.cipher.br | this.cipher.bO);
        this.cipher.aN ^= this.cipher.bO;
        this.cipher.cv ^= this.cipher.aN;
        // (H & aR) ^ aR keeps only the aR bits outside H. This aN feeds cp, ao, bO and aY, then is
        // reset to bY ^ f. That value is not reassigned again until the final statement.
        this.cipher.aN = (this.cipher.H & this.cipher.aR);
        this.cipher.aN ^= this.cipher.aR;
        this.cipher.cp = (this.cipher.aN & this.cipher.br);
        this.cipher.cp ^= this.cipher.bO;
        this.cipher.cp |= this.cipher.Z;
        this.cipher.ao ^= this.cipher.aN;
        this.cipher.ao |= this.cipher.Z;
        this.cipher.bO = (this.cipher.br | this.cipher.aN);
        this.cipher.bO ^= this.cipher.bI;
        this.cipher.cp ^= this.cipher.bO;
        this.cipher.aY ^= this.cipher.aN;
        this.cipher.aY &= ~this.cipher.Z;
        this.cipher.aN = (this.cipher.bY ^ this.cipher.f);
        this.cipher.aW ^= this.cipher.aN;
        this.cipher.aW &= ~this.cipher.br;
        this.cipher.aW ^= this.cipher.bs;
        this.cipher.aY ^= this.cipher.aW;
        // aY keeps the bt bits where its built value is clear, then XORs cp, and the result
        // updates bF. The block that follows relies on this new bF.
        this.cipher.aY = (this.cipher.bt & ~this.cipher.aY);
        this.cipher.aY ^= this.cipher.cp;
        this.cipher.bF ^= this.cipher.aY;
        this.cipher.aY = (this.cipher.A & this.cipher.bF);
        this.cipher.aY &= ~this.cipher.I;
        this.cipher.aY |= this.cipher.bb;
        this.cipher.cp = (this.cipher.k ^ this.cipher.bF);
        this.cipher.aW = (this.cipher.A & this.cipher.cp);
        this.cipher.bs = (this.cipher.cp ^ this.cipher.A);
        this.cipher.bO = (this.cipher.k & ~this.cipher.bF);
        this.cipher.bI = (this.cipher.A & this.cipher.bO);
        this.cipher.bI ^= this.cipher.k;
        this.cipher.aD = (this.cipher.bI | this.cipher.I);
        this.cipher.aD ^= this.cipher.k;
        this.cipher.aD |= this.cipher.bb;
        // bM starts as A & bO. by and aa are computed from I & ~bM before bM is narrowed by I, so
        // they use the un-narrowed value.
        this.cipher.bM = (this.cipher.A & this.cipher.bO);
        this.cipher.by = (this.cipher.I & ~this.cipher.bM);
        this.cipher.by ^= this.cipher.k;
        this.cipher.aa = (this.cipher.I & ~this.cipher.bM);
        this.cipher.aa ^= this.cipher.cp;
        this.cipher.bM &= this.cipher.I;
        this.cipher.bM ^= this.cipher.A;
        this.cipher.bM &= ~this.cipher.bb;
        this.cipher.bM ^= this.cipher.aa;
        this.cipher.aa = (this.cipher.A & ~this.cipher.bO);
        this.cipher.aa ^= this.cipher.bF;
        this.cipher.b = (this.cipher.A & ~this.cipher.bF);
        this.cipher.b ^= this.cipher.bF;
        this.cipher.bS = (this.cipher.b & ~this.cipher.I);
        this.cipher.bS ^= this.cipher.A;
        this.cipher.bS |= this.cipher.bb;
        this.cipher.b &= ~this.cipher.I;
        this.cipher.ct = (this.cipher.bF & ~this.cipher.ct);
        this.cipher.ct ^= this.cipher.aQ;
        // With L updated, its combinations with h follow. For h=1100 and L=1010: ct=0110, aQ=1000,
        // aq=0010, aX=0010, at=1110, bx=0100 and cq=0100. aq always equals aX, since L & ~(h & L)
        // is L & ~h. bx always equals cq, since (h | L) & ~L is h & ~L.
        this.cipher.L ^= this.cipher.ct;
        this.cipher.ct = (this.cipher.h ^ this.cipher.L);
        this.cipher.aQ = (this.cipher.h & this.cipher.L);
        this.cipher.aq = (this.cipher.L & ~this.cipher.aQ);
        this.cipher.aX = (this.cipher.L & ~this.cipher.h);
        this.cipher.at = (this.cipher.h | this.cipher.L);
        this.cipher.bx = (this.cipher.at & ~this.cipher.L);
        this.cipher.cq = (this.cipher.h & ~this.cipher.L);
        // cl is replaced by bF & ~cl, using its old value, and XORed with bk before going into aL.
        // It is then rebuilt from bF, k, A and I.
        this.cipher.cl = (this.cipher.bF & ~this.cipher.cl);
        this.cipher.cl ^= this.cipher.bk;
        this.cipher.aL ^= this.cipher.cl;
        this.cipher.cl = (this.cipher.bF & this.cipher.k);
        this.cipher.cl &= this.cipher.A;
        this.cipher.cl ^= this.cipher.bO;
        this.cipher.cl &= this.cipher.I;
        this.cipher.bk = (this.cipher.k | this.cipher.bF);
        this.cipher.ck = (this.cipher.A & ~this.cipher.bk);
        this.cipher.ck ^= this.cipher.bO;
        this.cipher.ck &= ~this.cipher.I;
        this.cipher.bO = (this.cipher.bk ^ this.cipher.A);
        this.cipher.cl ^= this.cipher.bO;
        this.cipher.aD ^= this.cipher.cl;
        this.cipher.aW ^= this.cipher.bk;
        this.cipher.aW |= this.cipher.I;
        this.cipher.aW ^= this.cipher.bI;
        // ai reads its old value, combines it with bG and goes into ap. Afterwards ai is reset to
        // I & ~(A & ~bF).
        this.cipher.ai = (this.cipher.bF & ~this.cipher.ai);
        this.cipher.ai ^= this.cipher.bG;
        this.cipher.ap ^= this.cipher.ai;
        this.cipher.ai = (this.cipher.A & ~this.cipher.bF);
        this.cipher.ai = (this.cipher.I & ~this.cipher.ai);
        this.cipher.bG = (this.cipher.A & this.cipher.bF);
        this.cipher.bG ^= this.cipher.cp;
        this.cipher.bG |= this.cipher.I;
        this.cipher.bG ^= this.cipher.k;
        this.cipher.bG &= ~this.cipher.bb;
        this.cipher.bG ^= this.cipher.aW;
        // bG keeps the c bits where its built value is clear and XORs aD, and the result goes into
        // bE.
        this.cipher.bG = (this.cipher.c & ~this.cipher.bG);
        this.cipher.bG ^= this.cipher.aD;
        this.cipher.bE ^= this.cipher.bG;
        this.cipher.aT = (this.cipher.bF & ~this.cipher.aT);
        this.cipher.aT ^= this.cipher.ae;
        this.cipher.p ^= this.cipher.aT;
        // aT = bF & ~k, and ae = bF & ~aT reduces to bF & k. With bF=1 and k=1, aT=0 and ae=1.
        this.cipher.aT = (this.cipher.bF & ~this.cipher.k);
        this.cipher.ae = (this.cipher.bF & ~this.cipher.aT);
        this.cipher.ae = (this.cipher.I & ~this.cipher.ae);
        this.cipher.ae |= this.cipher.bb;
        this.cipher.ae ^= this.cipher.by;
        this.cipher.ae = (this.cipher.c & ~this.cipher.ae);
        this.cipher.b ^= this.cipher.aT;
        this.cipher.b |= this.cipher.bb;
        this.cipher.b ^= this.cipher.ck;
        this.cipher.b &= this.cipher.c;
        this.cipher.b ^= this.cipher.bM;
        // N is updated from b. b is then reused as N & F, and the block that follows builds many
        // products of N, F, V, aL, h and p.
        this.cipher.N ^= this.cipher.b;
        this.cipher.b = (this.cipher.N & this.cipher.F);
        this.cipher.bM = (this.cipher.V & this.cipher.b);
        this.cipher.bM ^= this.cipher.N;
        this.cipher.bM = (this.cipher.aL & ~this.cipher.bM);
        this.cipher.ck = (this.cipher.V & this.cipher.b);
        this.cipher.by = (this.cipher.V & ~this.cipher.N);
        this.cipher.by ^= this.cipher.F;
        this.cipher.by |= this.cipher.aL;
        this.cipher.bG = (this.cipher.N & this.cipher.h);
        this.cipher.aD = (this.cipher.h & ~this.cipher.bG);
        this.cipher.cE ^= this.cipher.N;
        this.cipher.aW = (this.cipher.V & ~this.cipher.N);
        this.cipher.cp = (this.cipher.N & ~this.cipher.h);
        // cl = F ^ N is read by bO, aE, cz, cm, aw, cj and cw before it is reset. cz and cm both
        // start as V & cl.
        this.cipher.cl = (this.cipher.F ^ this.cipher.N);
        this.cipher.bO = (this.cipher.V & ~this.cipher.cl);
        this.cipher.bO ^= this.cipher.F;
        this.cipher.bO &= this.cipher.aL;
        this.cipher.bO ^= this.cipher.N;
        this.cipher.aE = (this.cipher.V & ~this.cipher.cl);
        this.cipher.aE ^= this.cipher.b;
        this.cipher.aE &= ~this.cipher.aL;
        this.cipher.cz = (this.cipher.V & this.cipher.cl);
        this.cipher.cm = (this.cipher.V & this.cipher.cl);
        this.cipher.aw ^= this.cipher.cl;
        this.cipher.aw &= ~this.cipher.aL;
        this.cipher.cj = (this.cipher.V & ~this.cipher.cl);
        this.cipher.cu = (this.cipher.N & this.cipher.p);
        this.cipher.cA = (this.cipher.F | this.cipher.N);
        this.cipher.aW ^= this.cipher.cA;
        this.cipher.bh = (this.cipher.aW | this.cipher.aL);
        this.cipher.bh ^= this.cipher.cm;
        this.cipher.bM ^= this.cipher.aW;
        this.cipher.cA = (this.cipher.V & ~this.cipher.cA);
        this.cipher.cA ^= this.cipher.b;
        this.cipher.aw ^= this.cipher.cA;
        this.cipher.cA &= this.cipher.aL;
        // b is reset to h & ~N. aW becomes F & ~N and is widened by N itself further down, which
        // turns it into F | N.
        this.cipher.b = (this.cipher.h & ~this.cipher.N);
        this.cipher.aW = (this.cipher.F & ~this.cipher.N);
        this.cipher.cz ^= this.cipher.aW;
        this.cipher.by ^= this.cipher.cz;
        this.cipher.cz = (this.cipher.aW | this.cipher.aL);
        this.cipher.cw = (this.cipher.V & ~this.cipher.aW);
        this.cipher.cs ^= this.cipher.aW;
        this.cipher.aV = (this.cipher.cs & ~this.cipher.aL);
        this.cipher.aV ^= this.cipher.cE;
        this.cipher.cs &= ~this.cipher.aL;
        this.cipher.cs ^= this.cipher.F;
        this.cipher.aW |= this.cipher.N;
        this.cipher.ch = (this.cipher.V & this.cipher.aW);
        this.cipher.ch &= ~this.cipher.aL;
        this.cipher.cj ^= this.cipher.aW;
        this.cipher.cj &= this.cipher.aL;
        this.cipher.cj ^= this.cipher.cm;
        this.cipher.cm = (this.cipher.V & this.cipher.aW);
        this.cipher.cm ^= this.cipher.aW;
        this.cipher.cm &= ~this.cipher.aL;
        this.cipher.cm ^= this.cipher.cE;
        // cE is reset to N | h, so aW = cE & ~h is N & ~h, the same value cp received above.
        this.cipher.cE = (this.cipher.N | this.cipher.h);
        this.cipher.aW = (this.cipher.cE & ~this.cipher.h);
        this.cipher.bj = (this.cipher.p | this.cipher.aW);
        // bZ = N & ~F feeds ck, cw and am. Afterwards it is reset to N ^ h.
        this.cipher.bZ = (this.cipher.N & ~this.cipher.F);
        this.cipher.ck ^= this.cipher.bZ;
        this.cipher.cA ^= this.cipher.ck;
        this.cipher.ck &= ~this.cipher.aL;
        this.cipher.ck ^= this.cipher.N;
        this.cipher.cw ^= this.cipher.bZ;
        this.cipher.cz ^= this.cipher.cw;
        this.cipher.cw = (this.cipher.V & this.cipher.bZ);
        this.cipher.cw ^= this.cipher.cl;
        this.cipher.ch ^= this.cipher.cw;
        this.cipher.am ^= this.cipher.bZ;
        this.cipher.cw = (this.cipher.am & ~this.cipher.aL);
        this.cipher.cw ^= this.cipher.bZ;
        this.cipher.am &= ~this.cipher.aL;
        this.cipher.am ^= this.cipher.V;
        this.cipher.bZ = (this.cipher.N ^ this.cipher.h);
        // ai and cl are combined and then merged into ae, which also XORs H. This ae is later
        // ANDed against Z and f.
        this.cipher.cl = (this.cipher.A & this.cipher.aT);
        this.cipher.ai ^= this.cipher.cl;
        this.cipher.ai &= ~this.cipher.bb;
        this.cipher.cl = (this.cipher.I & ~this.cipher.aT);
        this.cipher.cl ^= this.cipher.bs;
        this.cipher.ai ^= this.cipher.cl;
        this.cipher.ae ^= this.cipher.ai;
        this.cipher.ae ^= this.cipher.H;
        this.cipher.aT = (this.cipher.A & ~this.cipher.aT);
        this.cipher.aT ^= this.cipher.bk;
        this.cipher.bk = (this.cipher.I & ~this.cipher.aT);
        this.cipher.bk ^= this.cipher.aa;
        this.cipher.bS ^= this.cipher.bk;
        this.cipher.bS = (this.cipher.c & ~this.cipher.bS);
        this.cipher.aT &= this.cipher.I;
        this.cipher.aT ^= this.cipher.bI;
        this.cipher.aY ^= this.cipher.aT;
        this.cipher.bS ^= this.cipher.aY;
        // T is updated, and bS and aY both take h & T.
        this.cipher.T ^= this.cipher.bS;
        this.cipher.bS = (this.cipher.h & this.cipher.T);
        this.cipher.aY = (this.cipher.h & this.cipher.T);
        this.cipher.bx = (this.cipher.T & ~this.cipher.bx);
        // t and cB both XOR aN (bY ^ f). S is reset to H & ~aN, and the chain ends by updating u.
        this.cipher.t ^= this.cipher.aN;
        this.cipher.cC ^= this.cipher.t;
        this.cipher.cB ^= this.cipher.aN;
        this.cipher.S ^= this.cipher.cB;
        this.cipher.X ^= this.cipher.S;
        this.cipher.S = (this.cipher.H & ~this.cipher.aN);
        this.cipher.S ^= this.cipher.bY;
        this.cipher.S &= ~this.cipher.Z;
        this.cipher.S ^= this.cipher.au;
        this.cipher.S = (this.cipher.bt & ~this.cipher.S);
        this.cipher.S ^= this.cipher.X;
        this.cipher.u ^= this.cipher.S;
        // (e | u) & ~e reduces to u & ~e. X, au, bY and cB all take K | S and then diverge.
        this.cipher.S = (this.cipher.e | this.cipher.u);
        this.cipher.S &= ~this.cipher.e;
        this.cipher.X = (this.cipher.K | this.cipher.S);
        this.cipher.X ^= this.cipher.e;
        this.cipher.au = (this.cipher.K | this.cipher.S);
        this.cipher.bY = (this.cipher.K | this.cipher.S);
        this.cipher.cB = (this.cipher.K | this.cipher.S);
        this.cipher.t = (this.cipher.e & ~this.cipher.u);
        this.cipher.t &= ~this.cipher.K;
        this.cipher.t ^= this.cipher.S;
        this.cipher.t = (this.cipher.bK & ~this.cipher.t);
        // aT = e & ~(u & e) equals e & ~u. S is then reset to u & ~e, and later to bK & u.
        this.cipher.S = (this.cipher.u & this.cipher.e);
        this.cipher.aT = (this.cipher.e & ~this.cipher.S);
        this.cipher.bI = (this.cipher.K | this.cipher.aT);
        this.cipher.bI ^= this.cipher.S;
        this.cipher.S = (this.cipher.u & ~this.cipher.e);
        this.cipher.au ^= this.cipher.S;
        this.cipher.au = (this.cipher.bK & ~this.cipher.au);
        this.cipher.bk = (this.cipher.S & ~this.cipher.K);
        this.cipher.bk = (this.cipher.bK & ~this.cipher.bk);
        this.cipher.S &= ~this.cipher.K;
        this.cipher.S ^= this.cipher.aT;
        this.cipher.au ^= this.cipher.S;
        this.cipher.bk ^= this.cipher.S;
        this.cipher.S = (this.cipher.bK & this.cipher.u);
        // aT = u ^ e is shared by bY, X and the later aT steps. With u=1100 and e=1010 it is 0110.
        this.cipher.aT = (this.cipher.u ^ this.cipher.e);
        this.cipher.bY ^= this.cipher.aT;
        this.cipher.S ^= this.cipher.bY;
        this.cipher.bY = (this.cipher.bK & this.cipher.aT);
        this.cipher.bY ^= this.cipher.X;
        this.cipher.bY &= this.cipher.m;
        this.cipher.X = (this.cipher.K | this.cipher.aT);
        this.cipher.X ^= this.cipher.u;
        this.cipher.t ^= this.cipher.X;
        this.cipher.bY ^= this.cipher.t;
        // t = bu & ~bY must be computed before bY drops the bu bits on the next statement;
        // together the two split bY by bu.
        this.cipher.t = (this.cipher.bu & ~this.cipher.bY);
        this.cipher.bY &= ~this.cipher.bu;
        this.cipher.X = (this.cipher.K | this.cipher.aT);
        this.cipher.X ^= this.cipher.e;
        this.cipher.aa = (this.cipher.bK & ~this.cipher.X);
        this.cipher.aa ^= this.cipher.cB;
        this.cipher.aa &= this.cipher.m;
        this.cipher.aa ^= this.cipher.au;
        this.cipher.t ^= this.cipher.aa;
        // al is updated from t. A set of fields built earlier from N, F, V and aL are each gated
        // by al and XORed with a partner.
        this.cipher.al ^= this.cipher.t;
        this.cipher.cw &= this.cipher.al;
        this.cipher.cw ^= this.cipher.ck;
        this.cipher.bM &= this.cipher.al;
        this.cipher.bM ^= this.cipher.cz;
        this.cipher.aV = (this.cipher.al & ~this.cipher.aV);
        this.cipher.aV ^= this.cipher.cm;
        this.cipher.cs = (this.cipher.al & ~this.cipher.cs);
        this.cipher.cs ^= this.cipher.ch;
        this.cipher.aE = (this.cipher.al & ~this.cipher.aE);
        this.cipher.aE ^= this.cipher.aw;
        this.cipher.bh &= this.cipher.al;
        this.cipher.bh ^= this.cipher.cj;
        this.cipher.cA = (this.cipher.al & ~this.cipher.cA);
        this.cipher.cA ^= this.cipher.by;
        this.cipher.am &= this.cipher.al;
        this.cipher.am ^= this.cipher.bO;
        this.cipher.bY ^= this.cipher.aa;
        // bY, with aa XORed in, updates ab, which is then read in the D block near the end.
        this.cipher.ab ^= this.cipher.bY;
        this.cipher.X = (this.cipher.bK & ~this.cipher.X);
        this.cipher.X ^= this.cipher.e;
        this.cipher.X = (this.cipher.m & ~this.cipher.X);
        this.cipher.X ^= this.cipher.S;
        this.cipher.aT &= this.cipher.bK;
        this.cipher.aT ^= this.cipher.bI;
        this.cipher.aT &= this.cipher.m;
        this.cipher.aT ^= this.cipher.bk;
        this.cipher.bk = (this.cipher.bu & ~this.cipher.aT);
        this.cipher.bk ^= this.cipher.X;
        // With l updated, bk = (l & ~P) ^ P equals l | P, and S = (l & P) ^ P equals P & ~l. With
        // l=1100 and P=1010: bk=1110, bI=1000 and S=0010.
        this.cipher.l ^= this.cipher.bk;
        this.cipher.bk = (this.cipher.l & ~this.cipher.P);
        this.cipher.bk ^= this.cipher.P;
        this.cipher.bI = (this.cipher.l & this.cipher.P);
        this.cipher.S = (this.cipher.l & this.cipher.P);
        this.cipher.S ^= this.cipher.P;
        this.cipher.bY = (this.cipher.S & ~this.cipher.bE);
        this.cipher.bY ^= this.cipher.bI;
        this.cipher.S &= ~this.cipher.bE;
        this.cipher.bI = (this.cipher.l & ~this.cipher.P);
        this.cipher.aT &= ~this.cipher.bu;
        this.cipher.aT ^= this.cipher.X;
        // aT is completed by XORing bt and then combined with aF. X = aT & ~aF, so aa = X | aF is
        // aT | aF, the same value as bO.
        this.cipher.aT ^= this.cipher.bt;
        this.cipher.X = (this.cipher.aT & ~this.cipher.aF);
        this.cipher.aa = (this.cipher.X | this.cipher.aF);
        this.cipher.bO = (this.cipher.aT | this.cipher.aF);
        this.cipher.by = (this.cipher.ap | this.cipher.bO);
        this.cipher.cj = (this.cipher.ap | this.cipher.bO);
        this.cipher.aw = (this.cipher.aT ^ this.cipher.aF);
        this.cipher.ch = (this.cipher.aF & this.cipher.aT);
        this.cipher.cm = (this.cipher.aF & ~this.cipher.aT);
        this.cipher.cj ^= this.cipher.cm;
        this.cipher.cz = (this.cipher.aF & ~this.cipher.cm);
        // ck = (H & aN) ^ cc flows into bv, which is gated by Z and bt and completed with cC and
        // cD before updating bC.
        this.cipher.ck = (this.cipher.H & this.cipher.aN);
        this.cipher.ck ^= this.cipher.cc;
        this.cipher.bv ^= this.cipher.ck;
        this.cipher.bv &= ~this.cipher.Z;
        this.cipher.bv ^= this.cipher.cC;
        this.cipher.bv &= this.cipher.bt;
        this.cipher.bv ^= this.cipher.cD;
        this.cipher.bC ^= this.cipher.bv;
        // Many fields below follow one pattern: bC & ~(own old value), XOR a partner, then gate by
        // E or M. Each read of a field's own old value comes before its reassignment.
        this.cipher.bv = (this.cipher.a ^ this.cipher.bC);
        this.cipher.cD = (this.cipher.K | this.cipher.bC);
        this.cipher.cC = (this.cipher.bC & ~this.cipher.W);
        this.cipher.cC ^= this.cipher.bL;
        this.cipher.cC |= this.cipher.E;
        this.cipher.ck = (this.cipher.ba & ~this.cipher.bC);
        this.cipher.ck ^= this.cipher.cF;
        this.cipher.ck |= this.cipher.E;
        this.cipher.ca = (this.cipher.bC & ~this.cipher.ca);
        this.cipher.ca ^= this.cipher.d;
        this.cipher.cC ^= this.cipher.ca;
        this.cipher.ca = (this.cipher.bC & this.cipher.o);
        this.cipher.ca ^= this.cipher.s;
        this.cipher.ca |= this.cipher.E;
        this.cipher.ca ^= this.cipher.bv;
        this.cipher.bL = (this.cipher.bC & ~this.cipher.bL);
        this.cipher.bL ^= this.cipher.W;
        this.cipher.bL |= this.cipher.E;
        this.cipher.W = (this.cipher.bC & this.cipher.ba);
        this.cipher.W ^= this.cipher.ba;
        this.cipher.bv = (this.cipher.W & ~this.cipher.E);
        this.cipher.bv ^= this.cipher.W;
        this.cipher.bv |= this.cipher.M;
        this.cipher.W = (this.cipher.bC & ~this.cipher.aP);
        this.cipher.s = (this.cipher.be & this.cipher.W);
        this.cipher.d = (this.cipher.W ^ this.cipher.be);
        this.cipher.d &= this.cipher.K;
        this.cipher.d &= ~this.cipher.cF;
        this.cipher.cc = (this.cipher.W & this.cipher.K);
        this.cipher.cg = (this.cipher.bC & ~this.cipher.cg);
        this.cipher.cg ^= this.cipher.bH;
        this.cipher.r ^= this.cipher.cg;
        this.cipher.bv ^= this.cipher.r;
        // bi is updated, and the products of P, bi, l and bE that follow use the new value.
        this.cipher.bi ^= this.cipher.bv;
        this.cipher.bv = (this.cipher.P ^ this.cipher.bi);
        this.cipher.r = (this.cipher.bv ^ this.cipher.l);
        this.cipher.r |= this.cipher.bE;
        this.cipher.cg = (this.cipher.l & ~this.cipher.bv);
        this.cipher.bH = (this.cipher.l & ~this.cipher.bv);
        this.cipher.bH ^= this.cipher.bv;
        this.cipher.bH |= this.cipher.bE;
        this.cipher.t = (this.cipher.bi & ~this.cipher.P);
        this.cipher.bI ^= this.cipher.t;
        this.cipher.bI &= this.cipher.bE;
        this.cipher.bI ^= this.cipher.bk;
        this.cipher.au = (this.cipher.bi & ~this.cipher.t);
        this.cipher.au = (this.cipher.l & ~this.cipher.au);
        this.cipher.au ^= this.cipher.t;
        this.cipher.au |= this.cipher.bE;
        this.cipher.cB = (this.cipher.l & this.cipher.t);
        this.cipher.cB &= ~this.cipher.bE;
        this.cipher.ai = (this.cipher.t & ~this.cipher.bE);
        this.cipher.ai ^= this.cipher.l;
        this.cipher.cl = (this.cipher.t ^ this.cipher.l);
        this.cipher.bs = (this.cipher.cl | this.cipher.bE);
        this.cipher.bs ^= this.cipher.bk;
        this.cipher.bk = (this.cipher.l & ~this.cipher.t);
        this.cipher.bk ^= this.cipher.bv;
        this.cipher.bv = (this.cipher.bk | this.cipher.bE);
        this.cipher.bk ^= this.cipher.bE;
        // i = P & ~bi, so cg = bi | i is bi | P. Because (x & ~y) ^ y equals x | y, t later
        // becomes l | bi | P before it is masked by bE.
        this.cipher.i = (this.cipher.P & ~this.cipher.bi);
        this.cipher.cg ^= this.cipher.i;
        this.cipher.S ^= this.cipher.cg;
        this.cipher.cg = (this.cipher.bi | this.cipher.i);
        this.cipher.aH = (this.cipher.l & this.cipher.cg);
        this.cipher.aH ^= this.cipher.i;
        this.cipher.cx = (this.cipher.bE & this.cipher.cg);
        this.cipher.cx ^= this.cipher.cl;
        this.cipher.cl = (this.cipher.l & this.cipher.cg);
        this.cipher.cl ^= this.cipher.t;
        this.cipher.cl ^= this.cipher.bE;
        this.cipher.ce = (this.cipher.l & this.cipher.cg);
        this.cipher.ce ^= this.cipher.bi;
        this.cipher.ce |= this.cipher.bE;
        this.cipher.i &= this.cipher.l;
        this.cipher.i ^= this.cipher.t;
        this.cipher.ce ^= this.cipher.i;
        this.cipher.i = (this.cipher.l & this.cipher.bi);
        this.cipher.au ^= this.cipher.i;
        this.cipher.i = (this.cipher.l & this.cipher.bi);
        this.cipher.t = (this.cipher.P & this.cipher.bi);
        this.cipher.i ^= this.cipher.t;
        this.cipher.bH ^= this.cipher.i;
        this.cipher.t ^= this.cipher.l;
        this.cipher.bv ^= this.cipher.t;
        this.cipher.t = (this.cipher.bi | this.cipher.P);
        this.cipher.t = (this.cipher.l & ~this.cipher.t);
        this.cipher.t ^= this.cipher.cg;
        this.cipher.t &= ~this.cipher.bE;
        this.cipher.t ^= this.cipher.aH;
        // aS reads its own old value and the old aU. aU is reset to aP ^ bC only after that read.
        this.cipher.aS = (this.cipher.bC & ~this.cipher.aS);
        this.cipher.aS ^= this.cipher.aU;
        this.cipher.aS &= ~this.cipher.E;
        this.cipher.aU = (this.cipher.aP ^ this.cipher.bC);
        this.cipher.cc ^= this.cipher.aU;
        this.cipher.cc |= this.cipher.cF;
        // i = (be & ~cg) ^ cg equals be | cg, where cg = aP & bC. bX and bD are built from the
        // same be & ~cg.
        this.cipher.aH = (this.cipher.be & this.cipher.bC);
        this.cipher.cg = (this.cipher.aP & this.cipher.bC);
        this.cipher.aH ^= this.cipher.cg;
        this.cipher.aH |= this.cipher.K;
        this.cipher.i = (this.cipher.be & ~this.cipher.cg);
        this.cipher.i ^= this.cipher.cg;
        this.cipher.i &= ~this.cipher.cF;
        this.cipher.bX = (this.cipher.be & ~this.cipher.cg);
        this.cipher.bX ^= this.cipher.W;
        this.cipher.bX &= ~this.cipher.K;
        this.cipher.bD = (this.cipher.be & ~this.cipher.cg);
        this.cipher.bD ^= this.cipher.bC;
        this.cipher.bX ^= this.cipher.bD;
        this.cipher.d ^= this.cipher.bX;
        this.cipher.d |= this.cipher.bK;
        this.cipher.bX = (this.cipher.be & this.cipher.cg);
        this.cipher.bX ^= this.cipher.W;
        this.cipher.bX &= ~this.cipher.K;
        this.cipher.bD = (this.cipher.bC & ~this.cipher.cg);
        this.cipher.bD = (this.cipher.be & ~this.cipher.bD);
        this.cipher.bU = (this.cipher.be & this.cipher.cg);
        this.cipher.bU |= this.cipher.K;
        this.cipher.bU ^= this.cipher.aU;
        this.cipher.i ^= this.cipher.bU;
        this.cipher.d ^= this.cipher.i;
        // bn is updated, and the following block gates many fields by it. d = (bn & ~cm) ^ cm
        // equals bn | cm.
        this.cipher.bn ^= this.cipher.d;
        this.cipher.aa &= this.cipher.bn;
        this.cipher.aa ^= this.cipher.cm;
        this.cipher.aa |= this.cipher.ap;
        this.cipher.d = (this.cipher.bn & ~this.cipher.cm);
        this.cipher.d ^= this.cipher.cm;
        this.cipher.i = (this.cipher.ap | this.cipher.d);
        this.cipher.bU = (this.cipher.bn & ~this.cipher.cm);
        this.cipher.aU = (this.cipher.bn & this.cipher.cm);
        this.cipher.aU ^= this.cipher.aF;
        this.cipher.au &= this.cipher.bn;
        this.cipher.au ^= this.cipher.bv;
        this.cipher.bv = (this.cipher.bn & this.cipher.aT);
        this.cipher.bv ^= this.cipher.aw;
        this.cipher.bQ = (this.cipher.ap | this.cipher.bv);
        this.cipher.bw = (this.cipher.ap | this.cipher.bv);
        this.cipher.an = (this.cipher.bn & this.cipher.aw);
        this.cipher.by ^= this.cipher.an;
        this.cipher.an = (this.cipher.bn & this.cipher.X);
        this.cipher.bN = (this.cipher.bn & this.cipher.aT);
        this.cipher.bN &= ~this.cipher.ap;
        this.cipher.bN ^= this.cipher.aU;
        this.cipher.r = (this.cipher.bn & ~this.cipher.r);
        this.cipher.r ^= this.cipher.ai;
        this.cipher.r &= this.cipher.cf;
        this.cipher.X ^= this.cipher.bn;
        this.cipher.X |= this.cipher.ap;
        this.cipher.X ^= this.cipher.d;
        // (bn & cm) ^ cm keeps the cm bits outside bn. With bn=1100 and cm=1010, d=0010 before the
        // ap bits are removed.
        this.cipher.d = (this.cipher.bn & this.cipher.cm);
        this.cipher.d ^= this.cipher.cm;
        this.cipher.d &= ~this.cipher.ap;
        this.cipher.ai = (this.cipher.ap & ~this.cipher.bn);
        this.cipher.cm &= this.cipher.bn;
        this.cipher.cm ^= this.cipher.aT;
        this.cipher.cm |= this.cipher.ap;
        this.cipher.aU = (this.cipher.bn & ~this.cipher.aT);
        this.cipher.aU ^= this.cipher.aF;
        this.cipher.aM = (this.cipher.aU & this.cipher.ap);
        this.cipher.aM ^= this.cipher.bv;
        this.cipher.bw ^= this.cipher.aU;
        this.cipher.ch &= this.cipher.bn;
        this.cipher.ch ^= this.cipher.bO;
        this.cipher.bQ ^= this.cipher.ch;
        this.cipher.ch = (this.cipher.bn & ~this.cipher.aF);
        this.cipher.ch ^= this.cipher.aT;
        this.cipher.cm ^= this.cipher.ch;
        this.cipher.ce = (this.cipher.bn & ~this.cipher.ce);
        this.cipher.ce ^= this.cipher.t;
        this.cipher.ch = (this.cipher.bn & ~this.cipher.aT);
        this.cipher.ch ^= this.cipher.bO;
        this.cipher.cB = (this.cipher.bn & ~this.cipher.cB);
        this.cipher.cB ^= this.cipher.bk;
        this.cipher.r ^= this.cipher.cB;
        this.cipher.o ^= this.cipher.r;
        this.cipher.r = (this.cipher.bn & ~this.cipher.aw);
        this.cipher.r ^= this.cipher.cz;
        this.cipher.r |= this.cipher.ap;
        this.cipher.r ^= this.cipher.ch;
        this.cipher.ch = (this.cipher.bn & this.cipher.aT);
        this.cipher.ch ^= this.cipher.aT;
        this.cipher.i ^= this.cipher.ch;
        this.cipher.cl |= this.cipher.bn;
        this.cipher.cl ^= this.cipher.t;
        this.cipher.bH = (this.cipher.bn & ~this.cipher.bH);
        this.cipher.bH ^= this.cipher.bI;
        this.cipher.bH &= this.cipher.cf;
        this.cipher.bH ^= this.cipher.au;
        // bH is built from bn, bI, cf and au and merged into bb.
        this.cipher.bb ^= this.cipher.bH;
        this.cipher.S &= this.cipher.bn;
        this.cipher.S ^= this.cipher.bY;
        this.cipher.S = (this.cipher.cf & ~this.cipher.S);
        this.cipher.S ^= this.cipher.ce;
        // S XORs ay, and ce takes ~S. S is not written again in this method, so on return ce is
        // exactly the inverse of S.
        this.cipher.S ^= this.cipher.ay;
        this.cipher.ce = ~this.cipher.S;
        this.cipher.bs = (this.cipher.bn & ~this.cipher.bs);
        this.cipher.bs ^= this.cipher.cx;
        this.cipher.bs = (this.cipher.cf & ~this.cipher.bs);
        this.cipher.bs ^= this.cipher.cl;
        // bs XORs K, and cl takes ~bs. Neither is written again afterwards, so the inverse
        // relation holds on return.
        this.cipher.bs ^= this.cipher.K;
        this.cipher.cl = ~this.cipher.bs;
        this.cipher.aw ^= this.cipher.bn;
        this.cipher.aa ^= this.cipher.aw;
        // bR is ANDed with bC and XORed with cF, then reaches Z through bL. Right after that, bR
        // is rebuilt from be, bC, K and aP.
        this.cipher.bR &= this.cipher.bC;
        this.cipher.bR ^= this.cipher.cF;
        this.cipher.bL ^= this.cipher.bR;
        this.cipher.bL |= this.cipher.M;
        this.cipher.bR = (this.cipher.be & this.cipher.bC);
        this.cipher.bR ^= this.cipher.bC;
        this.cipher.bR &= ~this.cipher.K;
        this.cipher.bR ^= this.cipher.aP;
        this.cipher.bR |= this.cipher.cF;
        this.cipher.aw = (this.cipher.be & ~this.cipher.bC);
        this.cipher.aw &= ~this.cipher.K;
        this.cipher.a = (this.cipher.bC & ~this.cipher.a);
        this.cipher.a ^= this.cipher.B;
        this.cipher.ck ^= this.cipher.a;
        this.cipher.bL ^= this.cipher.ck;
        // Z is updated, and bL and ck both take Z & ~ae; they later diverge through t and s.
        this.cipher.Z ^= this.cipher.bL;
        this.cipher.bL = (this.cipher.Z & ~this.cipher.ae);
        this.cipher.ck = (this.cipher.Z & ~this.cipher.ae);
        this.cipher.av = (this.cipher.bC & ~this.cipher.av);
        this.cipher.av ^= this.cipher.ba;
        this.cipher.av &= ~this.cipher.E;
        this.cipher.bA = (this.cipher.bC & ~this.cipher.bA);
        this.cipher.bA ^= this.cipher.af;
        this.cipher.aS ^= this.cipher.bA;
        this.cipher.aS &= ~this.cipher.M;
        this.cipher.aS ^= this.cipher.cC;
        // ad is updated and gates four further updates: bu, am, aI and k. For the first three, the
        // inverse is stored right away, in cs, aE and cw, and none of these six fields is written
        // again in this method.
        this.cipher.ad ^= this.cipher.aS;
        this.cipher.cs = (this.cipher.ad & ~this.cipher.cs);
        this.cipher.cs ^= this.cipher.cA;
        this.cipher.bu ^= this.cipher.cs;
        this.cipher.cs = ~this.cipher.bu;
        this.cipher.am &= this.cipher.ad;
        this.cipher.am ^= this.cipher.aE;
        this.cipher.am ^= this.cipher.cF;
        this.cipher.aE = ~this.cipher.am;
        this.cipher.cw = (this.cipher.ad & ~this.cipher.cw);
        this.cipher.cw ^= this.cipher.bh;
        this.cipher.aI ^= this.cipher.cw;
        this.cipher.cw = ~this.cipher.aI;
        this.cipher.aV &= this.cipher.ad;
        this.cipher.aV ^= this.cipher.bM;
        this.cipher.k ^= this.cipher.aV;
        // aV first holds bC ^ be for aH and is then reset to aP | bC, which s, bM and cg read.
        // Later it is narrowed to aP & ~bC.
        this.cipher.aV = (this.cipher.bC ^ this.cipher.be);
        this.cipher.aH ^= this.cipher.aV;
        this.cipher.aV = (this.cipher.aP | this.cipher.bC);
        this.cipher.bM = (this.cipher.be & ~this.cipher.aV);
        this.cipher.bM ^= this.cipher.cg;
        this.cipher.cg = (this.cipher.be & this.cipher.aV);
        this.cipher.cg ^= this.cipher.aV;
        this.cipher.cg |= this.cipher.K;
        this.cipher.cg ^= this.cipher.bM;
        this.cipher.s ^= this.cipher.aV;
        this.cipher.s &= ~this.cipher.cF;
        this.cipher.s ^= this.cipher.cg;
        this.cipher.cg = (this.cipher.be & ~this.cipher.aV);
        this.cipher.cg ^= this.cipher.aP;
        this.cipher.cg &= ~this.cipher.K;
        this.cipher.cg ^= this.cipher.cy;
        this.cipher.cc ^= this.cipher.cg;
        this.cipher.cg = (this.cipher.be & ~this.cipher.aV);
        this.cipher.cg ^= this.cipher.W;
        this.cipher.cg &= this.cipher.K;
        this.cipher.cg ^= this.cipher.aP;
        this.cipher.bR ^= this.cipher.cg;
        this.cipher.bR |= this.cipher.bK;
        this.cipher.bR ^= this.cipher.s;
        // f is updated a second time, and every read of f from here to the end uses this value.
        this.cipher.f ^= this.cipher.bR;
        this.cipher.bR = (this.cipher.f & ~this.cipher.aG);
        this.cipher.s = (this.cipher.f & ~this.cipher.ae);
        this.cipher.cg = (this.cipher.f & ~this.cipher.s);
        this.cipher.cg = (this.cipher.Z & ~this.cipher.cg);
        this.cipher.ck ^= this.cipher.s;
        this.cipher.W = (this.cipher.s ^ this.cipher.Z);
        this.cipher.cy = (this.cipher.Z & this.cipher.s);
        this.cipher.bM = (this.cipher.Z & this.cipher.s);
        // bh = (f & ~aG) ^ v. aS holds f ^ v for cC, bA, af, ba and bY, and is then reset to v |
        // f.
        this.cipher.bh = (this.cipher.f & ~this.cipher.aG);
        this.cipher.bh ^= this.cipher.v;
        this.cipher.cA = (this.cipher.f & ~this.cipher.v);
        this.cipher.aS = (this.cipher.f ^ this.cipher.v);
        this.cipher.cC = (this.cipher.aG | this.cipher.aS);
        this.cipher.bA = (this.cipher.aS & ~this.cipher.aG);
        this.cipher.af = (this.cipher.aG | this.cipher.aS);
        this.cipher.ba = (this.cipher.aS & ~this.cipher.aG);
        this.cipher.a = (this.cipher.Z & this.cipher.f);
        this.cipher.cx = (this.cipher.Z & ~this.cipher.f);
        this.cipher.bY = (this.cipher.aG | this.cipher.f);
        this.cipher.bY ^= this.cipher.aS;
        this.cipher.aS = (this.cipher.v | this.cipher.f);
        this.cipher.bH = (this.cipher.aG | this.cipher.aS);
        this.cipher.aS &= ~this.cipher.v;
        this.cipher.au = (this.cipher.aG | this.cipher.aS);
        this.cipher.bH ^= this.cipher.aS;
        this.cipher.aS = (this.cipher.Z & this.cipher.f);
        this.cipher.bI = (this.cipher.Z & ~this.cipher.f);
        // t = ae | f feeds ch, cz, cB and bL. bL is then gated by aT, keeping the aT bits where bL
        // is clear.
        this.cipher.t = (this.cipher.ae | this.cipher.f);
        this.cipher.ch = (this.cipher.t ^ this.cipher.Z);
        this.cipher.cz = (this.cipher.Z & ~this.cipher.t);
        this.cipher.cz ^= this.cipher.ae;
        this.cipher.cB = (this.cipher.Z & ~this.cipher.t);
        this.cipher.bL ^= this.cipher.t;
        this.cipher.bL = (this.cipher.aT & ~this.cipher.bL);
        this.cipher.t = (this.cipher.Z & ~this.cipher.f);
        this.cipher.t ^= this.cipher.s;
        this.cipher.bk = (this.cipher.f & this.cipher.v);
        this.cipher.bO = (this.cipher.v & ~this.cipher.bk);
        this.cipher.cC ^= this.cipher.bO;
        this.cipher.ba ^= this.cipher.bO;
        this.cipher.aU = (this.cipher.aG | this.cipher.bO);
        this.cipher.aU ^= this.cipher.bO;
        this.cipher.bJ ^= this.cipher.bk;
        // bk = ae & ~f is shared by bO, cg, aS, bM, bv, as, bI and cb. bv = bk | f equals ae | f.
        this.cipher.bk = (this.cipher.ae & ~this.cipher.f);
        this.cipher.bO = (this.cipher.Z & ~this.cipher.bk);
        this.cipher.cg ^= this.cipher.bk;
        this.cipher.aS ^= this.cipher.bk;
        this.cipher.bM ^= this.cipher.bk;
        this.cipher.bv = (this.cipher.bk | this.cipher.f);
        this.cipher.cy ^= this.cipher.bv;
        this.cipher.bO ^= this.cipher.bv;
        this.cipher.bO &= this.cipher.aT;
        this.cipher.bv = (this.cipher.Z & ~this.cipher.bk);
        this.cipher.bv ^= this.cipher.bk;
        this.cipher.as = (this.cipher.Z & this.cipher.bk);
        this.cipher.as ^= this.cipher.s;
        this.cipher.bI ^= this.cipher.bk;
        this.cipher.cb = (this.cipher.bk ^ this.cipher.Z);
        this.cipher.aK = (this.cipher.Z & this.cipher.f);
        this.cipher.aK ^= this.cipher.ae;
        // aJ = ae ^ f feeds R, aO and cx, and is then reset to v & ~f for bR and for the D-gated
        // steps further down.
        this.cipher.aJ = (this.cipher.ae ^ this.cipher.f);
        this.cipher.R = (this.cipher.Z & this.cipher.aJ);
        this.cipher.R ^= this.cipher.ae;
        this.cipher.aO = (this.cipher.aJ ^ this.cipher.Z);
        this.cipher.cx ^= this.cipher.aJ;
        this.cipher.aJ = (this.cipher.v & ~this.cipher.f);
        this.cipher.bR ^= this.cipher.aJ;
        this.cipher.ar = (this.cipher.f ^ this.cipher.aG);
        // aV, which was aP | bC, becomes aP & ~bC here, and K is widened by it. bD = (be & ~bC) ^
        // bC equals be | bC.
        this.cipher.aV &= ~this.cipher.bC;
        this.cipher.K |= this.cipher.aV;
        this.cipher.K ^= this.cipher.bD;
        this.cipher.K &= ~this.cipher.cF;
        this.cipher.bD = (this.cipher.be & ~this.cipher.bC);
        this.cipher.bD ^= this.cipher.bC;
        this.cipher.bX ^= this.cipher.bD;
        this.cipher.K ^= this.cipher.bX;
        this.cipher.K &= ~this.cipher.bK;
        this.cipher.K ^= this.cipher.cc;
        // bl absorbs the completed K. K is then reset to aL & ~bl and is not written again, so it
        // holds that value on return.
        this.cipher.bl ^= this.cipher.K;
        // K, bD, bf and J all start as aL & ~bl; bX and bo are both bl | aL. For J, (aL & ~bl) ^
        // aL leaves aL & bl, which is gated by bi and then removed from bE.
        this.cipher.K = (this.cipher.aL & ~this.cipher.bl);
        this.cipher.cc = (this.cipher.aL ^ this.cipher.bl);
        this.cipher.bX = (this.cipher.bl | this.cipher.aL);
        this.cipher.bD = (this.cipher.aL & ~this.cipher.bl);
        this.cipher.bo = (this.cipher.bl | this.cipher.aL);
        this.cipher.bf = (this.cipher.aL & ~this.cipher.bl);
        this.cipher.J = (this.cipher.aL & ~this.cipher.bl);
        this.cipher.J ^= this.cipher.aL;
        this.cipher.J &= this.cipher.bi;
        this.cipher.J = (this.cipher.bE & ~this.cipher.J);
        // aA reads its own old value and B. The result reaches D through av, and B is reset only
        // later.
        this.cipher.aA = (this.cipher.bC & ~this.cipher.aA);
        this.cipher.aA ^= this.cipher.B;
        this.cipher.av ^= this.cipher.aA;
        this.cipher.av |= this.cipher.M;
        this.cipher.av ^= this.cipher.ca;
        this.cipher.D ^= this.cipher.av;
        // With D updated, the following block combines D, L, h, at and T and gates many results by
        // ab. ca = (cq & ~D) ^ cq equals cq & D.
        this.cipher.av = (this.cipher.at & ~this.cipher.D);
        this.cipher.av ^= this.cipher.L;
        this.cipher.av |= this.cipher.T;
        this.cipher.ca = (this.cipher.cq & ~this.cipher.D);
        this.cipher.ca ^= this.cipher.cq;
        this.cipher.aA = (this.cipher.ca & ~this.cipher.T);
        this.cipher.cA &= this.cipher.D;
        this.cipher.cA ^= this.cipher.aU;
        this.cipher.cA &= this.cipher.L;
        this.cipher.B = (this.cipher.D | this.cipher.at);
        this.cipher.B ^= this.cipher.h;
        this.cipher.B = (this.cipher.T & ~this.cipher.B);
        this.cipher.bA = (this.cipher.D & ~this.cipher.bA);
        this.cipher.bA ^= this.cipher.bH;
        this.cipher.bH = (this.cipher.aX & ~this.cipher.D);
        // (D | L) ^ L equals D & ~L; for D=1100 and L=1010 that gives 0100.
        this.cipher.bV = (this.cipher.D | this.cipher.L);
        this.cipher.bV ^= this.cipher.L;
        this.cipher.aA ^= this.cipher.bV;
        this.cipher.bS ^= this.cipher.bV;
        this.cipher.bS = (this.cipher.ab & ~this.cipher.bS);
        this.cipher.bS ^= this.cipher.aA;
        this.cipher.bV &= ~this.cipher.T;
        this.cipher.aA = (this.cipher.D | this.cipher.h);
        this.cipher.bg = (this.cipher.T & ~this.cipher.aA);
        this.cipher.bg ^= this.cipher.aX;
        this.cipher.bg &= this.cipher.ab;
        this.cipher.n = (this.cipher.T & ~this.cipher.aA);
        this.cipher.n ^= this.cipher.bH;
        this.cipher.bg ^= this.cipher.n;
        this.cipher.aA = (this.cipher.T & ~this.cipher.aA);
        this.cipher.aA ^= this.cipher.L;
        this.cipher.aA = (this.cipher.ab & ~this.cipher.aA);
        // aq, which is still L & ~h, is widened by D, XORed with at and merged through bx into aA.
        // bx is then reset to ct ^ D.
        this.cipher.aq |= this.cipher.D;
        this.cipher.aq ^= this.cipher.at;
        this.cipher.bx ^= this.cipher.aq;
        this.cipher.aA ^= this.cipher.bx;
        this.cipher.bx = (this.cipher.ct ^ this.cipher.D);
        this.cipher.bV ^= this.cipher.bx;
        this.cipher.cC &= ~this.cipher.D;
        this.cipher.cC ^= this.cipher.aU;
        this.cipher.cC = (this.cipher.L & ~this.cipher.cC);
        this.cipher.aU = (this.cipher.aQ & ~this.cipher.D);
        this.cipher.aU ^= this.cipher.cq;
        this.cipher.aY ^= this.cipher.aU;
        this.cipher.aY &= this.cipher.ab;
        this.cipher.av ^= this.cipher.aU;
        this.cipher.aQ &= ~this.cipher.D;
        this.cipher.aQ = (this.cipher.T & ~this.cipher.aQ);
        this.cipher.aQ ^= this.cipher.bx;
        this.cipher.bh &= this.cipher.D;
        this.cipher.bh ^= this.cipher.ar;
        this.cipher.ar = (this.cipher.T | this.cipher.D);
        this.cipher.aY ^= this.cipher.ar;
        this.cipher.af |= this.cipher.D;
        this.cipher.af ^= this.cipher.aJ;
        this.cipher.af &= this.cipher.L;
        this.cipher.af ^= this.cipher.bh;
        this.cipher.aJ &= this.cipher.D;
        this.cipher.aJ ^= this.cipher.au;
        this.cipher.aJ = (this.cipher.L & ~this.cipher.aJ);
        this.cipher.aJ ^= this.cipher.bA;
        this.cipher.bA = (this.cipher.cq & ~this.cipher.D);
        this.cipher.bA ^= this.cipher.ct;
        this.cipher.bA &= ~this.cipher.T;
        this.cipher.bA ^= this.cipher.ca;
        this.cipher.bA = (this.cipher.ab & ~this.cipher.bA);
        // bR is gated by D, XORed with bY and merged into cC.
        this.cipher.bR &= this.cipher.D;
        this.cipher.bR ^= this.cipher.bY;
        this.cipher.cC ^= this.cipher.bR;
        this.cipher.ba = (this.cipher.D & ~this.cipher.ba);
        this.cipher.ba ^= this.cipher.bJ;
        this.cipher.cA ^= this.cipher.ba;
        this.cipher.ba = (this.cipher.at & ~this.cipher.D);
        this.cipher.ba ^= this.cipher.aX;
        this.cipher.ba &= ~this.cipher.T;
        this.cipher.ba ^= this.cipher.bx;
        this.cipher.bA ^= this.cipher.ba;
        this.cipher.ct |= this.cipher.D;
        this.cipher.ct ^= this.cipher.at;
        this.cipher.B ^= this.cipher.ct;
        this.cipher.B = (this.cipher.ab & ~this.cipher.B);
        this.cipher.B ^= this.cipher.bV;
        this.cipher.bV = (this.cipher.h & ~this.cipher.D);
        this.cipher.bV ^= this.cipher.h;
        this.cipher.bV &= ~this.cipher.T;
        this.cipher.bV ^= this.cipher.D;
        this.cipher.bV &= this.cipher.ab;
        this.cipher.bV ^= this.cipher.av;
        // cq keeps only the bits outside D and inside T. Then ab & ~cq is XORed with aQ.
        this.cipher.cq &= ~this.cipher.D;
        this.cipher.cq &= this.cipher.T;
        this.cipher.cq = (this.cipher.ab & ~this.cipher.cq);
        this.cipher.cq ^= this.cipher.aQ;
        // aQ = aP & ~bC & be feeds both cD and aw, and their XOR updates x.
        this.cipher.aQ = (this.cipher.aP & ~this.cipher.bC);
        this.cipher.aQ &= this.cipher.be;
        this.cipher.cD ^= this.cipher.aQ;
        this.cipher.cD |= this.cipher.cF;
        this.cipher.cD ^= this.cipher.aV;
        this.cipher.cD &= ~this.cipher.bK;
        this.cipher.aw ^= this.cipher.aQ;
        this.cipher.aw |= this.cipher.cF;
        this.cipher.aw ^= this.cipher.aH;
        this.cipher.cD ^= this.cipher.aw;
        this.cipher.x ^= this.cipher.cD;
        // aN is last set to bY ^ f, using the values those fields had at that point; here it
        // becomes the H bits outside that value. Nothing after this reads it, so the result simply
        // stays in the state.
        this.cipher.aN = (this.cipher.H & ~this.cipher.aN);
    }
}
