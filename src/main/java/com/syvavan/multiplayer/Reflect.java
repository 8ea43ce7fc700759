/*
 * Looks up classes, fields and methods by name and calls them, keeping each lookup in a concurrent
 * map so repeated per-frame calls skip the search. Callers pass either an instance or a Class
 * object. A Class selects static members, and anything else selects instance members. Method
 * choice depends on the runtime classes of the arguments, and exceptions thrown by the target
 * surface as ReflectiveOperationException.
 */
package com.syvavan.multiplayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A static call on Foo and an instance call on a Foo object share type, name and argument classes,
 * so the static flag keeps their cached methods apart.
 */
final class Reflect { private Reflect(){} private static final Map<String,Class<?>> TYPES=new ConcurrentHashMap<>(); private static final Map<MemberKey,Method> METHODS=new ConcurrentHashMap<>(); private static final Map<FieldKey,Field> FIELDS=new ConcurrentHashMap<>(); private record MemberKey(Class<?> type,String name,List<Class<?>> args,boolean statik){} private record FieldKey(Class<?> type,String name){}
/**
 * Classes are loaded without initialization through the mod class's loader. Field lookup tries
 * public fields first, including inherited ones, then walks declared fields up the superclass
 * chain so private superclass fields are found, with the most derived match winning. get on a
 * Class reads a static field, while set always targets an instance field.
 */
static Class<?> type(String n)throws ReflectiveOperationException{Class<?> c=TYPES.get(n);if(c==null){c=Class.forName(n,false,SyvavanMultiplayerUI.class.getClassLoader());TYPES.put(n,c);}return c;} static Object get(Object o,String name)throws ReflectiveOperationException{return field(o instanceof Class<?> c?c:o.getClass(),name).get(o instanceof Class<?> ?null:o);} static void set(Object o,String name,Object v)throws ReflectiveOperationException{field(o.getClass(),name).set(o,v);} private static Field field(Class<?> type,String name)throws ReflectiveOperationException{FieldKey k=new FieldKey(type,name);Field f=FIELDS.get(k);if(f!=null)return f;try{f=type.getField(name);}catch(NoSuchFieldException e){for(Class<?> c=type;c!=null;c=c.getSuperclass()){try{f=c.getDeclaredField(name);break;}catch(NoSuchFieldException ignored){}}}if(f==null)throw new NoSuchFieldException(type.getName()+"."+name); f.trySetAccessible();FIELDS.put(k,f);return f;}
/**
 * Candidates are public methods with the same name, arity and static-ness. A null argument rules
 * out primitive parameters, an exact boxed match adds 10, an assignable one adds 1, and bridge
 * methods start at -1. Example: call(list,"setWidth",329) passes an Integer, so setWidth(int)
 * scores 10. Ties keep the first method seen.
 */
static Object call(Object o,String name,Object... args)throws ReflectiveOperationException{boolean statik=o instanceof Class<?>;Class<?> type=statik?(Class<?>)o:o.getClass();List<Class<?>> sig=new ArrayList<>(args.length);for(Object a:args)sig.add(a==null?NullArg.class:a.getClass());MemberKey k=new MemberKey(type,name,List.copyOf(sig),statik);Method m=METHODS.get(k);if(m==null){Method best=null;int score=Integer.MIN_VALUE;for(Method c:type.getMethods()){if(!c.getName().equals(name)||c.getParameterCount()!=args.length||Modifier.isStatic(c.getModifiers())!=statik)continue;Class<?>[] p=c.getParameterTypes();int s=c.isBridge()?-1:0;var ok=true;for(int i=0;i<p.length;i++){if(args[i]==null){if(p[i].isPrimitive())ok=false;}else if(box(p[i])==args[i].getClass())s+=10;else if(box(p[i]).isInstance(args[i]))s+=1;else ok=false;}if(ok&&s>score){best=c;score=s;}} if(best==null)throw new NoSuchMethodException(type.getName()+"."+name+sig); best.trySetAccessible();m=best;METHODS.put(k,m);}try{return m.invoke(statik?null:o,args);}catch(InvocationTargetException e){Throwable c=e.getCause();if(c instanceof ReflectiveOperationException r)throw r;throw new ReflectiveOperationException(type.getName()+"."+name+": "+c,c);}}
/**
 * supports matches public methods by name and parameter count only. items returns an empty list
 * for null or for anything that is neither Iterable nor an array.
 */
static boolean supports(Object o,String name,int count){for(Method m:o.getClass().getMethods())if(m.getName().equals(name)&&m.getParameterCount()==count)return true;return false;} static int integer(Object o,String name)throws ReflectiveOperationException{return ((Number)call(o,name)).intValue();} static void property(Object o,String name,Object value)throws ReflectiveOperationException{call(get(o,name),"set",value);} static List<Object> items(Object source){List<Object> out=new ArrayList<>();if(source instanceof Iterable<?> it){for(Object v:it)out.add(v);}else if(source instanceof Object[] arr)Collections.addAll(out,arr);return out;} private static Class<?> box(Class<?> t){if(t==int.class)return Integer.class;if(t==boolean.class)return Boolean.class;if(t==float.class)return Float.class;if(t==double.class)return Double.class;if(t==long.class)return Long.class;if(t==byte.class)return Byte.class;if(t==short.class)return Short.class;if(t==char.class)return Character.class;return t;} private static final class NullArg{}}
