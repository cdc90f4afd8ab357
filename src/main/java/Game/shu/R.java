package Game.shu;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int myanim=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a0=0x7f020000;
        public static final int a1=0x7f020001;
        public static final int a2=0x7f020002;
        public static final int a3=0x7f020003;
        public static final int a4=0x7f020004;
        public static final int a5=0x7f020005;
        public static final int a6=0x7f020006;
        public static final int a7=0x7f020007;
        public static final int a8=0x7f020008;
        public static final int a9=0x7f020009;
        public static final int about=0x7f02000a;
        public static final int about_zi=0x7f02000b;
        public static final int b0=0x7f02000c;
        public static final int b1=0x7f02000d;
        public static final int b2=0x7f02000e;
        public static final int b3=0x7f02000f;
        public static final int b4=0x7f020010;
        public static final int b5=0x7f020011;
        public static final int b6=0x7f020012;
        public static final int b7=0x7f020013;
        public static final int b8=0x7f020014;
        public static final int b9=0x7f020015;
        public static final int back=0x7f020016;
        public static final int background=0x7f020017;
        public static final int buy_bg=0x7f020018;
        public static final int bz0=0x7f020019;
        public static final int bz1=0x7f02001a;
        public static final int bz2=0x7f02001b;
        public static final int bz3=0x7f02001c;
        public static final int bz4=0x7f02001d;
        public static final int c0=0x7f02001e;
        public static final int c1=0x7f02001f;
        public static final int c2=0x7f020020;
        public static final int c3=0x7f020021;
        public static final int c4=0x7f020022;
        public static final int c5=0x7f020023;
        public static final int c6=0x7f020024;
        public static final int c7=0x7f020025;
        public static final int c8=0x7f020026;
        public static final int c9=0x7f020027;
        public static final int d1=0x7f020028;
        public static final int d2=0x7f020029;
        public static final int d3=0x7f02002a;
        public static final int d4=0x7f02002b;
        public static final int d5=0x7f02002c;
        public static final int d6=0x7f02002d;
        public static final int d7=0x7f02002e;
        public static final int d8=0x7f02002f;
        public static final int d9=0x7f020030;
        public static final int exit=0x7f020031;
        public static final int fa_h=0x7f020032;
        public static final int fa_w=0x7f020033;
        public static final int faguang=0x7f020034;
        public static final int fou=0x7f020035;
        public static final int g0=0x7f020036;
        public static final int g1=0x7f020037;
        public static final int g2=0x7f020038;
        public static final int g3=0x7f020039;
        public static final int g4=0x7f02003a;
        public static final int g5=0x7f02003b;
        public static final int g6=0x7f02003c;
        public static final int help=0x7f02003d;
        public static final int help_zi=0x7f02003e;
        public static final int icon=0x7f02003f;
        public static final int jiandan=0x7f020040;
        public static final int jixu=0x7f020041;
        public static final int ku=0x7f020042;
        public static final int kuang0=0x7f020043;
        public static final int kuang1=0x7f020044;
        public static final int kuang2=0x7f020045;
        public static final int kuang3=0x7f020046;
        public static final int kuang4=0x7f020047;
        public static final int kuang5=0x7f020048;
        public static final int kunnan=0x7f020049;
        public static final int loading=0x7f02004a;
        public static final int maohao=0x7f02004b;
        public static final int menu_bg=0x7f02004c;
        public static final int menu_title=0x7f02004d;
        public static final int menu_xz=0x7f02004e;
        public static final int moregame=0x7f02004f;
        public static final int music_kg=0x7f020050;
        public static final int mylogo=0x7f020051;
        public static final int mylogo1=0x7f020052;
        public static final int off=0x7f020053;
        public static final int on=0x7f020054;
        public static final int puse=0x7f020055;
        public static final int shi=0x7f020056;
        public static final int small_background=0x7f020057;
        public static final int start=0x7f020058;
        public static final int t0=0x7f020059;
        public static final int t1=0x7f02005a;
        public static final int t2=0x7f02005b;
        public static final int t3=0x7f02005c;
        public static final int t4=0x7f02005d;
        public static final int t5=0x7f02005e;
        public static final int t6=0x7f02005f;
        public static final int t7=0x7f020060;
        public static final int t8=0x7f020061;
        public static final int t9=0x7f020062;
        public static final int time=0x7f020063;
        public static final int time0=0x7f020064;
        public static final int tishi=0x7f020065;
        public static final int tishi_kuang=0x7f020066;
        public static final int win=0x7f020067;
        public static final int x0=0x7f020068;
        public static final int x1=0x7f020069;
        public static final int x2=0x7f02006a;
        public static final int x3=0x7f02006b;
        public static final int x4=0x7f02006c;
        public static final int xing0=0x7f02006d;
        public static final int xing1=0x7f02006e;
        public static final int xing2=0x7f02006f;
        public static final int z_fg=0x7f020070;
        public static final int zhongdeng=0x7f020071;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bottom=0x7f050000;
        public static final int bottom_quxiao=0x7f050001;
        public static final int cuowu=0x7f050002;
        public static final int dianzhong=0x7f050003;
        public static final int menu=0x7f050004;
        public static final int win=0x7f050005;
        public static final int zhengque=0x7f050006;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
